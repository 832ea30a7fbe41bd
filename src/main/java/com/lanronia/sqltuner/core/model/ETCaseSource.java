/*
 * Tuning target that carries statement containers, SQL text and id, a child number, catalog,
 * schema, source type and a list of global bind variables.
 */
package com.lanronia.sqltuner.core.model;

import com.idera.sql.model.ifaces.IStatementContainer;

import java.util.List;

public interface ETCaseSource extends ETTuningTarget
{
	List<IStatementContainer> getStatements();
	
	String getSqlText();
	void setSqlText(String value);

	String getSqlId();
	void setSqlId(String value);

	Integer getChildNo();
	void setChildNo(Integer value);

	boolean isGenerateForced();
	void setGenerateForced(boolean value);
	/**
	 * generateForced is unsettable, so isSetGenerateForced reports whether a value was set as
	 * opposed to unset.
	 */
	void unsetGenerateForced();
	boolean isSetGenerateForced();

	String getCatalog();
	void setCatalog(String value);
	
	String getSchema();
	void setSchema(String value);
	
	ETTuningSourceType getSourceType();
	void setSourceType(ETTuningSourceType value);
	
	List<ETBindVariable> getGlobalBindVariables();
}
