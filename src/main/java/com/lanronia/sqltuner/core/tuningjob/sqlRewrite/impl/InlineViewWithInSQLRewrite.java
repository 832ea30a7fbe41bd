/*
 * Another inline view variant that keeps the subquery as an IN subquery and does not move it into
 * the FROM clause. When there is exactly one mixed condition, the subquery selects just that
 * condition's column and the main query selects `*`. The join condition is then replaced by
 * `otherSide IN (subquery)`. changeSelectClause returns false for any other number of mixed
 * conditions.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;

public class InlineViewWithInSQLRewrite extends AbstractInlineViewSQLRewrite {

	public InlineViewWithInSQLRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}

	@Override
	protected boolean changeSelectClause(ISelectStatement select) {
		boolean changed = false;
		if (getMixCondition().size() == 1) { // we have exactly one mixed condition
			IColumnName column = getMixCondition().keySet().iterator().next();
			ISelectClause selectClause = select.getSelectClause();
			String catalog = column.getCatalog() == null ? null : column.getCatalog().getValue();
			String schema = column.getSchema() == null ? null : column.getSchema().getValue();
			String table = column.getTable() == null ? null : column.getTable().getValue();
			// Works like the `*` replacement: the column, with its catalog, schema and table
			// qualifiers, is added, then the column at index 0 and one comma are removed.
			getFragmentCreator().createSelectColumn(catalog, schema, table, column.getName().getValue(), selectClause);
			FragmentModifier.removeFragmentFromParentFragment(selectClause.getColumns()[0], selectClause);
			FragmentModifier.removeTokenFromFragment(selectClause.getTokenByTokenClassAndValue(EnumTokenClass.TOKEN, ","), selectClause);
			changed = true;
		}
		return changed;
	}

	@Override
	protected void rewriteSQL(ISelectStatement subSelect, ISelectStatement mainSelect) {
		// first, modify the select clause of mainSelect
		ISelectClause mainSelectClause = mainSelect.getSelectClause();
		// replace the columns of the select clause with "*"
		getFragmentCreator().createSelectColumn(null, null, null, "*", mainSelectClause);
		FragmentModifier.removeFragmentFromParentFragment(mainSelectClause.getColumns()[0], mainSelectClause);
		FragmentModifier.removeTokenFromFragment(mainSelectClause.getTokenByTokenClassAndValue(EnumTokenClass.TOKEN, ","), mainSelectClause);

		// get the main half of the join condition
		IColumnName column1 = getMixCondition().keySet().iterator().next();
		// replace the join condition with an IN subquery condition
		IConditionBody condBody = (IConditionBody) getParentOfType(column1, EnumFragmentType.CONDITIONBODY);
		ISQLFragment leftExpression;
		// The outer side is whichever side of the condition does not hold column1. For `o.id =
		// s.oid` with column1 `s.oid` on the right, the result is `o.id IN (SELECT s.oid ...)`.
		if (getParentOfType(column1, EnumFragmentType.RIGHTEXPRESSION) != null) {
			leftExpression = condBody.getLeftExpression();
		} else {
			leftExpression = condBody.getRightExpression();
		}
		IConditionBody inSubqueryCond = getFragmentCreator().createInSubqueryCondBody(leftExpression, subSelect, false);
		// The whole join condition body is replaced, so the other side's column now lives only
		// inside the new IN condition.
		FragmentModifier.replaceFirst(condBody.getParent(), condBody, inSubqueryCond);
	}

	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.INLINE_VIEW_WITH_IN;
	}
}
