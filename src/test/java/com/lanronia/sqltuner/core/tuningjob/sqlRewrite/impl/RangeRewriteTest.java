package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.ISQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteEngine;

/** BETWEEN and >=/<= rewrites edit the tree in place; the rewritten text parses again. */
class RangeRewriteTest {

    @Test
    void rangesAreRewrittenBothWaysIntoParsableText() throws Exception {
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(EnumParserVersion.ORACLE_11);
        SQLRewriteEngine engine = new SQLRewriteEngine(manager, null, null, null);
        assertEquals("SELECT a FROM t WHERE (x < :lo OR x > :hi) AND y = 2", rewrite(manager,
                new BetweenToGELESQLRewrite(engine), "SELECT a FROM t WHERE x NOT BETWEEN :lo AND :hi AND y = 2"));
        assertEquals("SELECT a FROM t WHERE t.x BETWEEN 1 AND 10 AND y = 2", rewrite(manager,
                new GELEToBetweenSQLRewrite(engine), "SELECT a FROM t WHERE t.x >= 1 AND y = 2 AND t.x <= 10"));
    }

    private static String rewrite(IFragmentManager manager, ISQLRewrite rewrite, String sql) throws Exception {
        manager.parse(sql);
        List<ISQLFragment> rewritten = rewrite.rewrite(manager.getLastStatement().getStatement(), EnumServerType.ORACLE);
        assertEquals(1, rewritten.size());
        String text = rewritten.get(0).getSQL();
        manager.parse(text);
        assertEquals(List.of(), manager.getErrors());
        assertEquals(text, manager.getLastStatement().getStatement().getSQL());
        return text;
    }
}
