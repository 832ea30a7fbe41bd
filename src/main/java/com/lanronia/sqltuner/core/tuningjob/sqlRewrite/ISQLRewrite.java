/*
 * Contract for one SQL rewrite: it reports its kind, and for a given server type it turns a parsed
 * statement into a list of fragments.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite;

import com.lanronia.dbconnection.EnumServerType;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.List;

public interface ISQLRewrite {
	EnumSQLRewriteType getRewriteType();

	List<ISQLFragment> rewrite(ISQLFragment statement, EnumServerType server) throws SQLRewriteException;
}
