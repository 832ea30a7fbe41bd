/*
 * Tuning source type that holds a single statement container.
 */
package com.lanronia.sqltuner.core.model;

import com.idera.sql.model.ifaces.IStatementContainer;

public interface ETOracleSGASourceType extends ETTuningSourceType
{
	IStatementContainer getStatement();
	void setStatement(IStatementContainer value);
}
