package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * The local copy's database (t_sync_mark, t_sync_photo, t_sync_image) for its DAOs: each open is
 * matched by a close, and the database closes when the last user closes it (nested use allowed).
 */
public abstract class AbstractSyncDao {

    private static final String DATABASE_NAME = "db_cloudalbum_sync.db";
    private static final int DATABASE_VERSION = 1;
    private static final String COMMON = "owner VARCHAR, _uid VARCHAR, _env VARCHAR, _modify_time INTEGER, sdp_biz_type VARCHAR";

    private static SyncDbHelper sHelper;
    private static SQLiteDatabase sDatabase;
    private static int sOpenCount;

    protected static synchronized SQLiteDatabase openSyncDatabase(Context context) {
        if (sHelper == null) {
            sHelper = new SyncDbHelper(context.getApplicationContext());
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sHelper.getWritableDatabase();
            sOpenCount = 0;
        }
        sOpenCount++;
        return sDatabase;
    }

    protected static synchronized void closeSyncDatabase() {
        if (sOpenCount > 0 && --sOpenCount == 0 && sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
        }
    }

    private static class SyncDbHelper extends SQLiteOpenHelper {

        SyncDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS t_sync_mark (id VARCHAR NOT NULL, sync_type VARCHAR, "
                    + "parent_id VARCHAR, parent_type VARCHAR, sync_state INTEGER, ver VARCHAR, " + COMMON + ")");
            PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS t_sync_photo (photo_id VARCHAR NOT NULL, "
                    + "principal_id VARCHAR, user_id VARCHAR, album_id VARCHAR, image VARCHAR, title VARCHAR, description VARCHAR, "
                    + "create_time VARCHAR, ver VARCHAR, sync_state INTEGER, " + COMMON + ")");
            PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS t_sync_image (id VARCHAR NOT NULL, src VARCHAR, "
                    + "mime VARCHAR, width INTEGER, height INTEGER, size INTEGER, alt VARCHAR, md5 VARCHAR, parent_id VARCHAR, "
                    + "parent_type VARCHAR, local_path VARCHAR, thumb_local_path VARCHAR, " + COMMON + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
