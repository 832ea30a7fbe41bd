/*
 * Builds the Oracle DRIVING_SITE hint for tables reached through a database link. isValid walks
 * the FROM clause of the original statement, flattens joins into their leaf table references, and
 * stores those that have a database link in a field. getValues then writes one hint per stored
 * table into a single string, so isValid must run first.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

//@formatter:off
/**
 * Implementation for DRIVING_SITE hint<br>
 */
//@formatter:on
public class DrivingSiteHint extends AbstractOracleHint {

	/**
	 * Database-link tables found by isValid and read by getValues.
	 */
	private Collection<ITableReference> tables = new ArrayList<>();

	public DrivingSiteHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.DRIVING_SITE;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		boolean valid = super.isValid();

		if (valid) {
			valid = false;
			ISQLFragment frag = objectProvider.getOriginalStatement();
			IFromClause from = HintInjectionUtil.getFromClause(frag);
			// A statement without a FROM clause leaves the hint invalid.
			if (from != null) {
				for (ITableReference table : from.getTablesReferences()) {
					Collection<ITableReference> temptables = collectAllTableReferences(table);
					for (ITableReference aTable : temptables) {
						if (isValid(aTable)) {
							tables.add(aTable);
						}
					}
				}
				// The hint is valid once at least one table with a database link has been found.
				valid = !tables.isEmpty();
			}
		}
		return valid;
	}

	// for join tables
	private Collection<ITableReference> collectAllTableReferences(ITableReference table) {
		Collection<ITableReference> tables = new ArrayList<>();
		// A nested table reference contributes nothing, including anything inside it.
		if (table.isNestedTable()) {
			return Collections.emptyList();
		}
		// Joins are flattened recursively: for example, a joined to b and c yields a, b and c,
		// with the left side first.
		if (table.hasJoinClause()) {
			IJoinClause join = table.getJoinClause();
			// left
			tables.addAll(collectAllTableReferences(join.getLeftTableReference()));
			// right
			for (ITableReference rightJoin : join.getRightTableReferences()) {
				tables.addAll(collectAllTableReferences(rightJoin));
			}
			return tables;
		}
		// A plain reference is a leaf and is returned as itself.
		tables.add(table);
		return tables;
	}

	// only tables accessed through a database link
	private boolean isValid(ITableReference table) {
		// Any non-null database link qualifies.
		if (table.getDbLink() != null) {
			return true;
		}
		return false;
	}

	@Override
	public List<String> getValues() {
		StringBuilder builder = new StringBuilder();
		for (ITableReference table : tables) {
			if (isValid(table)) {
				builder.append(getHintName()).append(space);
				builder.append(lparen).append(space);
				// The alias is used when present, otherwise the table name.
				if (table.getAlias() != null) {
					builder.append(table.getAlias());
				} else {
					builder.append(table.getTableName());
				}
				builder.append(space).append(rparen).append(space);
			}
		}
		if (hasOptionalTextComment()) {
			builder.append(space).append(getOptionalTextComment());
		}
		return Collections.singletonList(builder.toString());
	}

}
