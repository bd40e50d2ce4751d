package com.nd.sdp.databasemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The database monitor as the APM runs it (its loader, which the APM's service list names): while
 * it runs, a slow statement made through the instrumentation is kept for the report; once stopped,
 * none is.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMonitorTest {

    private static final String SLOW = "INSERT INTO t WITH RECURSIVE c(x) AS (SELECT 1 UNION ALL"
            + " SELECT x + 1 FROM c WHERE x < 3000000) SELECT x FROM c";

    @Test
    public void slowStatementIsRecordedWhileTheMonitorRuns() {
        DatabaseLoader loader = new DatabaseLoader();
        loader.onCreate(RuntimeEnvironment.getApplication(), null);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE t(x)");
        PlutoSqliteInstrumentation.execSQL(db, SLOW);
        List<String> slow = PlutoSqliteInstrumentation.takeSlowSql();
        assertEquals(1, slow.size());
        assertTrue(slow.get(0), slow.get(0).contains("INSERT INTO t"));

        loader.onDestroy(RuntimeEnvironment.getApplication());
        PlutoSqliteInstrumentation.execSQL(db, SLOW);
        assertTrue(PlutoSqliteInstrumentation.takeSlowSql().isEmpty());
    }
}
