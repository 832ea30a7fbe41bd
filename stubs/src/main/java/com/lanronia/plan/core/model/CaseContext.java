/* Stand-in for the maker's com.lanronia.plan plug-in (not available): CaseContext, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.plan.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A statement to explain, with the setup and cleanup statements run before and after it. */
public class CaseContext {

	private final String statement;
	private final List<String> setupStatements;
	private final List<String> cleanupStatements;
	private String initialStatement;

	/**
	 * @param statement the statement to explain, bind values already in place
	 * @param setupStatements run before it (may be null)
	 * @param cleanupStatements run after it (may be null)
	 */
	public CaseContext(String statement, List<String> setupStatements, List<String> cleanupStatements) {
		this.statement = statement;
		this.setupStatements = setupStatements == null ? Collections.<String>emptyList() : new ArrayList<String>(setupStatements);
		this.cleanupStatements = cleanupStatements == null ? Collections.<String>emptyList() : new ArrayList<String>(cleanupStatements);
	}

	public String getStatement() {
		return statement;
	}

	public List<String> getSetupStatements() {
		return Collections.unmodifiableList(setupStatements);
	}

	public List<String> getCleanupStatements() {
		return Collections.unmodifiableList(cleanupStatements);
	}

	/** The statement before bind values were put in. */
	public void setInitialStatement(String initialStatement) {
		this.initialStatement = initialStatement;
	}
}
