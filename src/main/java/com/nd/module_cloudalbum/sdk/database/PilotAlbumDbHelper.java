/*
 * Opens the SQLite database db_pilotalbum.db at version 2. It creates the pilot album extension
 * and banner tables on a fresh install and runs the registered upgraders when an older version is
 * opened. Both table names carry the current uid, so onCreate builds the tables of whichever user
 * is current at that moment. isTablesExist lets callers check that the current user's tables are
 * present. The upgrader list is static and shared by every helper instance.
 */
package com.nd.module_cloudalbum.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.table.PilotAlbumExtTable;
import com.nd.module_cloudalbum.sdk.table.PilotBannerTable;
import com.nd.module_cloudalbum.sdk.upgrade.AddBizTypeUpgrader;
import com.nd.module_cloudalbum.sdk.sync.db.upgrade.Upgrader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class PilotAlbumDbHelper extends SQLiteOpenHelper {
    private Context context;
    private static final int DATABASE_VERSION = 2;
    private static List<Upgrader> upgraders;

    static {
        upgraders = new ArrayList<>();
        upgraders.add(new AddBizTypeUpgrader());
    }

    public PilotAlbumDbHelper(Context context) {
        super(context, "db_pilotalbum.db", null, DATABASE_VERSION);
        // The application context is kept so the helper does not hold on to an Activity. It is the
        // context passed to each upgrader.
        this.context = context.getApplicationContext();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true only when both the album extension table and the banner table exist.
     */
    public boolean isTablesExist(SQLiteDatabase db){
        if(db == null || !db.isOpen()){
            return false;
        }
        // Each count(*) query returns 0 or 1, so the sum reaches 2 only when both tables exist. A
        // query that fails is logged and adds 0.
        int count = 0;
        Cursor cur = null;
        try {
            cur = PlutoSqliteInstrumentation.rawQuery(db, (new PilotAlbumExtTable()).tableExistsSql, null);
            if (cur.moveToNext()) {
                count = count + cur.getInt(0);
            }
        } catch (SQLException e) {
            Log.e("PilotAlbumDBHelper", "isTableExist error --> ", e);
        } finally {
            if (cur != null && !cur.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cur);
            }
        }
        // The cursor variable is reused, and the first cursor was already closed in the finally
        // block above.
        try {
            cur = PlutoSqliteInstrumentation.rawQuery(db, (new PilotBannerTable()).tableExistsSql, null);
            if (cur.moveToNext()) {
                count = count + cur.getInt(0);
            }
        } catch (SQLException e) {
            Log.e("PilotAlbumDBHelper", "isTableExist error --> ", e);
        } finally {
            if (cur != null && !cur.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cur);
            }
        }
        return count >= 2;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database gets the sdp_biz_type column at creation, which is why upgraders only
        // run for databases from older versions.
        PlutoSqliteInstrumentation.execSQL(db,(new PilotAlbumExtTable()).createTableWithBizTypeSql);
        PlutoSqliteInstrumentation.execSQL(db,(new PilotBannerTable().createTableWithBizTypeSql));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("PilotAlbumDBHelper", "Database::db_pilotalbum upgraded from version " + oldVersion + " to version " + newVersion);
        if(upgraders != null && !upgraders.isEmpty()){
            for(Upgrader upgrader : upgraders){
                // Upgraders run in list order, and only when their target version is above
                // oldVersion. Opening a version 1 database runs AddBizTypeUpgrader (target 2),
                // while a version 2 database runs none. An SQLException from one upgrader is
                // logged, and the next upgrader still runs.
                if( upgrader.toNewVersion > oldVersion){
                    try{
                        upgrader.upgrade(context, db, oldVersion, newVersion);
                    } catch (SQLException e) {
                        Log.e("PilotAlbumDBHelper", "upgrade " + e.getMessage());
                    }
                }
            }
        }
    }

}
