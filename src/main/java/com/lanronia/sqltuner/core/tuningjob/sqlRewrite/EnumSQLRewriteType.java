/*
 * Lists the kinds of SQL rewrite, each looked up through SQLRewriteEngine.getSQLRewite.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite;

public enum EnumSQLRewriteType {
	EXISTS_TO_IN, IN_TO_EXISTS,
	EXISTS_IN_TO_OUTERJOIN, BETWEEN_TO_GE_LE, GE_LE_TO_BETWEEN, INLINE_VIEW, INLINE_VIEW_WITH_IN;
}
