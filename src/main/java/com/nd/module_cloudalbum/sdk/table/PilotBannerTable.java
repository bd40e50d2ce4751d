/*
 * Describes the current user's pilot banner table: its column names and three SQL strings the
 * constructor builds. Each string embeds the table name taken from the current uid at construction
 * time. PilotAlbumDbHelper builds instances to create the table and to check that it exists. After
 * the current user changes, a new instance is needed to reach that user's table.
 */
package com.nd.module_cloudalbum.sdk.table;

import android.util.Log;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PilotBannerTable extends TableBase {
    public static final String PILOT_BANNER_ID = "pilot_banner_id";
    public static final String PILOT_ALBUM_ID = "pilot_album_id";
    public static final String PILOT_BANNER_STATUS = "pilot_banner_status";
    public static final String PILOT_CREATE_TIME = "pilot_create_time";
    public static final String PILOT_EXPIRE_AT = "pilot_expire_at";
    public static final String PILOT_ISSUE_AT = "pilot_issue_at";
    public static final String PILOT_BANNER = "pilot_banner";
    public static final String PILOT_IMAGE = "pilot_image";
    public String createTableSql;
    public String createTableWithBizTypeSql;
    public String tableExistsSql;

    public PilotBannerTable() {
        super();
        // The primary key is (pilot_banner_id, uid). pilot_album_id is a plain column with no
        // constraint tying it to the album extension table.
        this.createTableSql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " ( " + PILOT_BANNER_ID + " VARCHAR NOT NULL, " + "uid INTEGER, " + "env VARCHAR, " + PILOT_ALBUM_ID + " VARCHAR, " + PILOT_IMAGE + " VARCHAR, " + PILOT_BANNER + " VARCHAR, " + PILOT_ISSUE_AT + " VARCHAR, " + PILOT_EXPIRE_AT + " VARCHAR, " + PILOT_CREATE_TIME + " VARCHAR, " + PILOT_BANNER_STATUS + " INTEGER, " + "PRIMARY KEY (" + PILOT_BANNER_ID + ",uid))";
        // The name is pasted into the query text, and the single count(*) row is 1 when the table
        // exists and 0 otherwise.
        this.tableExistsSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + getTableName() + "'";
        // This matches createTableSql with an added sdp_biz_type column, and it is the statement
        // onCreate runs for new databases.
        this.createTableWithBizTypeSql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " ( " + PILOT_BANNER_ID + " VARCHAR NOT NULL, " + "sdp_biz_type VARCHAR, " + "uid INTEGER, " + "env VARCHAR, " + PILOT_ALBUM_ID + " VARCHAR, " + PILOT_IMAGE + " VARCHAR, " + PILOT_BANNER + " VARCHAR, " + PILOT_ISSUE_AT + " VARCHAR, " + PILOT_EXPIRE_AT + " VARCHAR, " + PILOT_CREATE_TIME + " VARCHAR, " + PILOT_BANNER_STATUS + " INTEGER, " + "PRIMARY KEY (" + PILOT_BANNER_ID + ",uid))";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取动态表名
     */
    public String getTableName() {
        // A uid string of "123" gives "t_pilotbanner_123". Each call logs the name, three times
        // per construction.
        String tableName = "t_pilotbanner_" + ImUtil.getCurrentUidStr();
        Log.i("Robin","PilotBannerTable :: name-->" + tableName);
        return tableName;
    }
}
