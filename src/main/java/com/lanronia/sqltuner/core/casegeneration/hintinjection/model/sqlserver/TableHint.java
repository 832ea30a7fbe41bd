/*
 * Base for table-level SQL Server hints. getApplicablePlaces collects the table references of the
 * original DML statement that the subclass's canApplyHint accepts. isValid then requires that list
 * to be non-empty and the statement to have no chained subqueries.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.LinkedList;
import java.util.List;

// Used by tablock, serializable, updlock, xlock, tablockx
public abstract class TableHint extends AbstractHint {

	/**
	 * Cache of accepted table references. It stays null until the first getApplicablePlaces call
	 * and is then reused, since nothing here resets it.
	 */
	protected List<ISQLFragment> tables;

	public TableHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public List<ISQLFragment> getApplicablePlaces() {

		if (tables == null) {
			tables = new LinkedList<ISQLFragment>();

			// Retrieving all the tables that can accept this kind of hint
			ISQLFragment statement = objectProvider.getOriginalStatement();
			// For a non-DML statement the list stays empty, which later makes isValid return
			// false.
			if (OptimizerUtils.isDMLStatement(statement)) {
				List<ITableReference> tableReferenceList = FragmentEditorUtil.retrieveTableReferences(statement);
				for (ITableReference tableRefernece : tableReferenceList) {
					if (canApplyHint(tableRefernece)) {
						tables.add(tableRefernece);
					}
				}
			}
		}

		return tables;
	}

	@Override
	public boolean isValid() {
		// Because of short-circuit order, a statement with chained subqueries is rejected before
		// the table list is ever built.
		if (!TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement())
				&& !getApplicablePlaces().isEmpty()) {
			return true;
		}
		return false;
	}

	protected abstract boolean canApplyHint(ITableReference tableRefernece);
}
