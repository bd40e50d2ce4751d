package com.nd.sdp.databasemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The database monitor of the APM that the quality component started at the program's start: a
 * slow statement run through the instrumentation is kept for the report, a quick one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMonitorTest {

    @Test
    public void slowStatementIsRecorded() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE t(x)");
        PlutoSqliteInstrumentation.execSQL(db, "INSERT INTO t WITH RECURSIVE c(x) AS (SELECT 1 UNION ALL"
                + " SELECT x + 1 FROM c WHERE x < 3000000) SELECT x FROM c");

        List<String> slow = PlutoSqliteInstrumentation.takeSlowSql();
        assertEquals(1, slow.size());
        assertTrue(slow.get(0), slow.get(0).contains("INSERT INTO t"));
    }
}
