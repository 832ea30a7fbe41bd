/* Stand-in for the maker's com.lanronia.common plug-in (not available): ETElementTypeEnum, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.common.datasource.core.support;

/** Kinds of datasource explorer elements. */
public enum ETElementTypeEnum {
	FUNCTION, TRIGGER, PACKAGE, PACKAGEBODY, VIEW, MATERIALIZEDVIEW, STOREDOUTLINE, PROCEDURE
}
