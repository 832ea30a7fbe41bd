package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

/**
 * Rewrites "NOT EXISTS (subquery)" and "x NOT IN (subquery)" into an outer join of the subquery's
 * table with an IS NULL test on its joined column (an anti-join): Oracle marks the join with (+),
 * SQL Server, Sybase and DB2 get a LEFT OUTER JOIN. The positive forms are left alone, since an
 * outer join with IS NULL only keeps the rows that have no match.
 */
public class ExistsInToOuterJoinSQLRewrite extends AbstractExitsInSqlRewrite {

	/**
	 * Keywords handed to hasNot so it can look for the NOT before them.
	 */
	private static final String EXISTS = "EXISTS"; //$NON-NLS-1$
	private static final String IN = "IN"; //$NON-NLS-1$

	/**
	 * The EXISTS and IN rewrites already hold the outer join paths; they share this rewrite's
	 * info provider.
	 */
	private final ExistsToInSQLRewrite existsRewrite;
	/**
	 * Both delegates are built on the same info provider as this rewrite.
	 */
	private final InToExistsSQLrewrite inRewrite;

	public ExistsInToOuterJoinSQLRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
		existsRewrite = new ExistsToInSQLRewrite(infoProvider);
		inRewrite = new InToExistsSQLrewrite(infoProvider);
	}

	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.EXISTS_IN_TO_OUTERJOIN;
	}

	/**
	 * A leaf body is searched when it holds NOT EXISTS or NOT IN with a subquery as its own part
	 * (not inside a subquery of it); other bodies give null, so the search moves on.
	 */
	@Override
	protected EnumFragmentType getSearchedCondition(IConditionBody condBody) {
		// The depth 1 keeps the search to the body's own parts. A NOT EXISTS nested in a subquery
		// is left for that subquery's body.
		for (ISQLFragment existsCondition : condBody.getFragments(EnumFragmentType.EXISTSCONDITION, 1)) {
			if (hasNot(existsCondition, EXISTS)) {
				// NOT EXISTS is looked for first, so a body holding both forms is reported as
				// EXISTSCONDITION.
				return EnumFragmentType.EXISTSCONDITION;
			}
		}
		for (ISQLFragment inCondition : condBody.getFragments(EnumFragmentType.INSUBQUERYCONDITION, 1)) {
			if (hasNot(inCondition, IN)) {
				return EnumFragmentType.INSUBQUERYCONDITION;
			}
		}
		return null;
	}

	/**
	 * The outer join takes the place of the condition, so no IS NOT NULL clause is added to the
	 * parent query.
	 */
	@Override
	protected boolean shouldAddIsNotNullClause() {
		return false;
	}

	/**
	 * Hands the condition to the EXISTS or the IN rewrite with the outer join requested. Returns
	 * false, leaving the tree untouched, for a positive EXISTS or IN and for server types that
	 * have no outer join syntax here.
	 */
	@Override
	protected boolean processStm(ISQLFragment searchedCondition, boolean outerJoin, EnumServerType serverType) throws SQLRewriteException {
		// Any other server type is refused before anything is delegated, so its tree is never
		// touched.
		if (!EnumServerType.ORACLE.equals(serverType) && !EnumServerType.SQLSERVER.equals(serverType)
				&& !EnumServerType.SYBASE.equals(serverType) && !EnumServerType.DB2.equals(serverType)) {
			return false;
		}
		if (searchedCondition.getType() == EnumFragmentType.EXISTSCONDITION) {
			// The NOT is checked again, so a positive condition is refused however it reached this
			// method.
			if (!hasNot(searchedCondition, EXISTS)) {
				return false;
			}
			// The outerJoin argument is not used; the delegates always get true.
			return existsRewrite.processStm(searchedCondition, true, serverType);
		} else if (searchedCondition.getType() == EnumFragmentType.INSUBQUERYCONDITION) {
			if (!hasNot(searchedCondition, IN)) {
				return false;
			}
			return inRewrite.processStm(searchedCondition, true, serverType);
		}
		return false;
	}
}
