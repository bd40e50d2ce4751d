/*
 * Describes the current user's pilot album extension table: its column names and three SQL strings
 * the constructor builds. Each string embeds the table name worked out from the current uid at
 * construction time. An instance made before the user changes keeps pointing at the earlier user's
 * table.
 */
package com.nd.module_cloudalbum.sdk.table;

import android.util.Log;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PilotAlbumExtTable extends TableBase {
    public static final String PILOT_ALBUM_ID = "pilot_album_id";
    public static final String PILOT_ALBUM_STATUS = "pilot_album_status";
    public static final String PILOT_ALBUM_LAST_UPDATE = "pilot_album_last_update";
    public static final String PILOT_ALBUM_CREATE_TIME = "pilot_album_create_time";
    public static final String PILOT_ALBUM_TITLE = "pilot_album_title";
    public static final String NORMAL_ALBUM_ID = "normal_album_id";
    public String createTableSql;
    public String createTableWithBizTypeSql;
    public String tableExistsSql;

    public PilotAlbumExtTable() {
        super();
        // The primary key is (pilot_album_id, uid), so the same album id can be stored once for
        // each uid.
        this.createTableSql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " ( " + PILOT_ALBUM_ID + " VARCHAR NOT NULL, " + "uid INTEGER, " + "env VARCHAR, " + "org_id VARCHAR, " + PILOT_ALBUM_TITLE + " VARCHAR, " + PILOT_ALBUM_CREATE_TIME + " VARCHAR, " + PILOT_ALBUM_LAST_UPDATE + " VARCHAR, " + NORMAL_ALBUM_ID + " VARCHAR, " + PILOT_ALBUM_STATUS + " INTEGER, " + "PRIMARY KEY (" + PILOT_ALBUM_ID + ",uid))";
        // The table name is pasted into the query text, and the single result row holds 1 if the
        // table exists and 0 if it does not.
        this.tableExistsSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + getTableName() + "'";
        // This is the same as createTableSql plus an sdp_biz_type column, and it is the one
        // PilotAlbumDbHelper.onCreate runs.
        this.createTableWithBizTypeSql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " ( " + PILOT_ALBUM_ID + " VARCHAR NOT NULL, " + "sdp_biz_type VARCHAR, " + "uid INTEGER, " + "env VARCHAR, " + "org_id VARCHAR, " + PILOT_ALBUM_TITLE + " VARCHAR, " + PILOT_ALBUM_CREATE_TIME + " VARCHAR, " + PILOT_ALBUM_LAST_UPDATE + " VARCHAR, " + NORMAL_ALBUM_ID + " VARCHAR, " + PILOT_ALBUM_STATUS + " INTEGER, " + "PRIMARY KEY (" + PILOT_ALBUM_ID + ",uid))";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTableName() {
        // A uid string of "123" gives "t_pilotalbumext_123". The constructor calls this three
        // times, so each new instance logs three lines.
        String tableName = "t_pilotalbumext_" + ImUtil.getCurrentUidStr();
        Log.i("Robin","PilotAlbumExtTable :: name-->" + tableName);
        return tableName;
    }
}
