/*
 * Checks plan guide handling in two ways: FindPlanGuides is run through OsgiHost.call and its
 * printed result is compared whole, and PlanGuidesScriptBuilder is called directly and the
 * generated batch text is compared.
 */
package com.lanronia.sqltuner.core.planguides;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;
import com.lanronia.sqltuner.core.planguides.scripts.PlanGuidesScriptBuilder;

class PlanGuidesTest {

    @Test
    void findsTheGuidesOfAStatementAndReportsFailedControlCalls() throws Exception {
        // Each guide row reads id|name|type|hints|flag, and the last line reports both control
        // calls as false and lists three names with an empty list after them.
        assertEquals("901|PG_ORDERS_HASH|SQL|OPTION (HASH JOIN)|false\n"
                + "902|PG_ORDERS_LOOP|SQL|OPTION (LOOP JOIN)|true\n"
                + "disable: false, drop: false, names: [PG_ORDERS_HASH, PG_ORDERS_LOOP, PG_OTHER], without sys.plan_guides: []", OsgiHost.call(FindPlanGuides.class));
    }

    @Test
    void buildsTheCreationBatchWithUseAndGo() {
        PlanGuidesScriptBuilder builder = new PlanGuidesScriptBuilder();
        // A null batch and an empty params string both become NULL. The bare hint text is wrapped
        // as OPTION (...), and the single quote in 'A' is doubled inside the N'...' literal.
        assertEquals("USE SALES\nGO\n"
                + "EXEC sp_create_plan_guide @name = N'PG_HASH', @stmt = N'SELECT * FROM ORDERS WHERE NAME = ''A''', @type = N'SQL', "
                + "@module_or_batch = NULL, @params = NULL, @hints = N'OPTION (HASH JOIN)'\nGO\n",
                builder.getPlanGuideCreationScript("SALES", "PG_HASH", "SELECT * FROM ORDERS WHERE NAME = 'A'", EnumPlanGuideType.SQL,
                        null, "", "HASH JOIN", false));
        // With the final flag true, a DROP through sp_control_plan_guide comes before the create.
        // Hints that already start with OPTION are kept as given and not wrapped again.
        assertEquals("USE SALES\nGO\n"
                + "EXEC sp_control_plan_guide N'DROP', N'PG_T'\nGO\n"
                + "EXEC sp_create_plan_guide @name = N'PG_T', @stmt = N'SELECT * FROM ORDERS WHERE ID = @0', @type = N'TEMPLATE', "
                + "@module_or_batch = NULL, @params = N'@0 int', @hints = N'OPTION (PARAMETERIZATION FORCED)'\nGO\n",
                builder.getPlanGuideCreationScript("SALES", "PG_T", "SELECT * FROM ORDERS WHERE ID = @0", EnumPlanGuideType.TEMPLATE,
                        null, "@0 int", "OPTION (PARAMETERIZATION FORCED)", true));
        // A batch string is passed as @module_or_batch with its quotes doubled, and a null params
        // gives NULL just as the empty string did.
        assertEquals("USE SALES\nGO\n"
                + "EXEC sp_create_plan_guide @name = N'PG_B', @stmt = N'SELECT * FROM ORDERS', @type = N'SQL', "
                + "@module_or_batch = N'SELECT * FROM ORDERS; PRINT ''done''', @params = NULL, @hints = N'OPTION (HASH JOIN)'\nGO\n",
                builder.getPlanGuideCreationScript("SALES", "PG_B", "SELECT * FROM ORDERS", EnumPlanGuideType.SQL,
                        "SELECT * FROM ORDERS; PRINT 'done'", null, "HASH JOIN", false));
    }
}
