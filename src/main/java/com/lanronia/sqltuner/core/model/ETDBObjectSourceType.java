/*
 * Tuning source type that points at a database object through its ObjectIdentifier.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.dbobject.generic.ObjectIdentifier;

public interface ETDBObjectSourceType extends ETTuningSourceType
{
	ObjectIdentifier getObjectIdentifier();
	void setObjectIdentifier(ObjectIdentifier value);
}
