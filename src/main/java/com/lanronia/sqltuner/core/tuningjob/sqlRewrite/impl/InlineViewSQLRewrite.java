/*
 * Turns a subquery into an inline view: it adds the subquery to the main query's FROM clause as a
 * derived table under a fresh alias and makes it select `*`. Main query columns that belong to the
 * subquery's first FROM table are then qualified with that alias, using the analyzer and the
 * mixed-condition map inherited from the base class.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InlineViewSQLRewrite extends AbstractInlineViewSQLRewrite {

	public InlineViewSQLRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}

	@Override
	protected boolean changeSelectClause(ISelectStatement select) {
		ISelectClause selectClause = select.getSelectClause();
		// replace the columns of the select clause with "*"
		getFragmentCreator().createSelectColumn(null, null, null, "*", selectClause);
		// The new `*` column is added to the clause, then the column at index 0 and one comma are
		// removed; with a single original column, `SELECT c` ends up as `SELECT *`.
		FragmentModifier.removeFragmentFromParentFragment(selectClause.getColumns()[0], selectClause);
		FragmentModifier.removeTokenFromFragment(selectClause.getTokenByTokenClassAndValue(EnumTokenClass.TOKEN, ","), selectClause);
		return true;
	}

	@Override
	protected void rewriteSQL(ISelectStatement subSelect, ISelectStatement mainSelect) {
		// add the inline view definition
		Set<String> aliases = populateAliases(subSelect);
		String newAlias = "inline_alias";
		int i = 0;
		// Suffixes pile up instead of being swapped: if taken, the names tried are `inline_alias`,
		// then `inline_alias0`, then `inline_alias01`.
		while (aliases.contains(newAlias)) {
			newAlias = newAlias + i;
			i++;
		}
		FragmentModifier.addTableReferenceToFromClause(mainSelect.getFromClause(), getFragmentCreator().createTableReference(subSelect, newAlias));
		
		// add the view alias to the columns		
		FragmentModifier.addAliasToColumns(new ArrayList<IColumnName>(getMixCondition().keySet()), newAlias);
		// Columns that pointed at the subquery's first FROM table must now point at the inline
		// view alias.
		ITableReference tableToMove = subSelect.getFromClause().getTablesReferences()[0];

		for (ISQLFragment clause : mainSelect.getOwnedFragments()) {
			// The select and from clauses are skipped; only the remaining clauses of the main
			// query are requalified.
			if (clause.getType() == EnumFragmentType.SELECTCLAUSE || clause.getType() == EnumFragmentType.FROMCLAUSE) {
				continue;
			}
			addAliasToColumns(tableToMove, newAlias, clause);
		}
	}

	/**
	 * Adds the alias to each column in the clause whose owning table, as resolved by the analyzer,
	 * matches tableToMove.
	 */
	private void addAliasToColumns(ITableReference tableToMove, String alias, ISQLFragment clause) {
		ISQLFragment[] columnNames = clause.getFragments(EnumFragmentType.COLUMNNAME);
		List<IColumnName> cols = new ArrayList<IColumnName>();
		for (ISQLFragment frag : columnNames) {
			ETDatabaseElement parentTable = analyzer.getColumnParent((IColumnName) frag, getInfoProvider().getCurrentCatalog(clause.getSQLStart()));
			if (parentTable != null) {
				// tableToMove is matched by its alias, or by its name when it has none. Delimiters
				// are stripped before the case-insensitive compare, so a quoted `"o"` matches `o`.
				String tableName = tableToMove.getAlias() != null ? DMLAnalyzerUtil.stripDelimiters(tableToMove.getAlias().getValue()) : DMLAnalyzerUtil.stripDelimiters(tableToMove.getTableName().getValue());
				String schemaName = tableToMove.getSchema() != null ? DMLAnalyzerUtil.stripDelimiters(tableToMove.getSchema().getValue()) : null;
				String catalogName = tableToMove.getCatalog() != null ? DMLAnalyzerUtil.stripDelimiters(tableToMove.getCatalog().getValue()) : null;
				boolean sameName = (tableName.equalsIgnoreCase(DMLAnalyzerUtil.stripDelimiters(parentTable.getName())) || tableName.equalsIgnoreCase(DMLAnalyzerUtil.stripDelimiters(parentTable.getAlias())));
				// Schema and catalog are only checked when tableToMove specifies them; an
				// unqualified reference matches any schema.
				if (sameName && (schemaName == null || schemaName.equalsIgnoreCase(DMLAnalyzerUtil.stripDelimiters(parentTable.getSchema())))
						&& (catalogName == null || catalogName.equalsIgnoreCase(DMLAnalyzerUtil.stripDelimiters(parentTable.getCatalog()))))
					cols.add((IColumnName) frag);
			}
		}
		if (!cols.isEmpty()) {
			FragmentModifier.addAliasToColumns(cols, alias);
		}
	}

	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.INLINE_VIEW;
	}
}
