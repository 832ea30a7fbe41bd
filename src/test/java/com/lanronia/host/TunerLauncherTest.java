/*
 * Tunes a temporary two-statement SQL file through the tuner's command line in the OSGi host and
 * checks the printed output.
 */
package com.lanronia.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class TunerLauncherTest {

    @Test
    void tunesASqlFileAndSavesTheJob() throws Exception {
        Path sql = Files.createTempFile("two", ".sql");
        Files.writeString(sql, "select * from dual;\nselect 1 from dual;\n");
        String out = OsgiHost.runHost("tune", "ds:oracle", "sqlfile:" + sql);
        // Each assertion passes the whole output as its message, so a failure shows what was
        // printed.
        assertTrue(out.contains("Connected to oracle (ORACLE 11.2.0.1)"), out);
        assertTrue(out.contains("the tuner licence for ORACLE was refused"), out);
        assertTrue(out.contains("Tuning job saved: ") && out.contains(sql.getFileName() + ".tuning"), out);
    }
}
