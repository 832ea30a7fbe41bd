package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.List;

/**
 * This interface represent a hint in a sql query.
 * It also has the logic to validate and check the ranges.
 *
 */
public interface Hint  {

	/**
	 * The type of hint injected into a SQL statement, with values and placement that depend on
	 * that statement.
	 */
	public EnumHintType getType();
	
	public String getHintName();
	
	public boolean isValid();
	/**
	 * Values for the hint when no statement is given. The overload below works them out from a
	 * given fragment.
	 */
	public List<String> getValues();
	
	public List<String> getValues(ISQLFragment stmt);
	
	/**
	 * Specifies where the hint can be applied
	 */
	public List<ISQLFragment> getApplicablePlaces();
	
	/**
	 * The parser version that this hint's fragments belong to.
	 */
	public EnumParserVersion getParserVersion();
	
	/**
	 * Specifies if the hint generated has an optional Text Comment
	 */
	public boolean hasOptionalTextComment();
	
	/**
	 * set Comment to follow a hint
	 */
	public void setOptionalTextComment(String comment);
	
	/**
	 * get Comment to follow a hint
	 */
	public String getOptionalTextComment();

	/**
	 * A related hint type for subqueries, returned alongside this hint.
	 */
	public EnumHintType getSubqueryHint();
	
}
