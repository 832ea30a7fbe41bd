/*
 * Oracle EXPAND_GSET_TO_UNION hint, valid only for SELECT statements whose GROUP BY has a column
 * carrying a rollup or grouping keyword token.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.IGroupByClause;
import com.idera.sql.model.commands.ifaces.dml.IGroupByColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;

/**
 * Implementation of hint EXPAND_GSET_TO_UNION <br>
 */
public class ExpandGSetToUnionHint extends AbstractOracleHint {

	public ExpandGSetToUnionHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.EXPAND_GSET_TO_UNION;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		boolean valid = super.isValid();
		if (valid) {
			// From here the hint stays invalid unless a matching group-by column is found.
			valid = false;
			if (objectProvider.getOriginalStatement() instanceof ISelectStatement) {
				// valid only when the group by uses rollup or grouping
				IGroupByClause groupByClause =
						((ISelectStatement) objectProvider.getOriginalStatement()).getGroupByClause();
				// A SELECT without a GROUP BY clause stays invalid.
				if (groupByClause != null) {
					for (IGroupByColumn groupByCol : groupByClause.getColumns()) {
						// The first column with either keyword makes the hint valid and ends the
						// scan; columns after it are not checked.
						if (groupByCol.getKeywordToken("rollup") != null
								|| groupByCol.getKeywordToken("grouping") != null) {
							valid = true;
							break;
						}
					}
				}
			}
		}
		return valid;
	}
}
