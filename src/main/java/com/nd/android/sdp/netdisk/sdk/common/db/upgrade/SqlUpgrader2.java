/*
 * Migrates the transmit table to version 2: it adds the id and parent_id columns with default -1,
 * then deletes every transfer record whose type is 1. The three statements run in order inside one
 * try, so if an ALTER fails (for example because the column already exists) the later steps are
 * skipped and the error is only logged, never passed to the caller.
 */
package com.nd.android.sdp.netdisk.sdk.common.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据库升级至版本2的工具
 * <p>
 * transmit表增加字段：id, parent_id
 * <p>
 * 删除type为1的传输记录
 */

public class SqlUpgrader2 extends Upgrader {

    private static final String LOG_TAG = "SqlUpgrader2";

    public SqlUpgrader2() {
        // Target version 2, compared with oldVersion by the database helper to decide whether this
        // step runs.
        super(2);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.i(LOG_TAG, "upgrade from " + oldVersion + " to " + newVersion + " begin !!");

            // 添加transmit表中文件ID、父目录ID字段
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE table_transmit ADD COLUMN id BIGINT DEFAULT -1");
            // Existing rows receive -1 here, the same default onCreate gives new tables.
            PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE table_transmit ADD COLUMN parent_id BIGINT DEFAULT -1");

            // 删除type为1的传输记录
            PlutoSqliteInstrumentation.execSQL(db, "DELETE FROM table_transmit WHERE type=" + 1);

            Log.i(LOG_TAG, "upgrade from " + oldVersion + " to " + newVersion + " end !!");
        } catch (Exception e) {
            Log.e(LOG_TAG, "upgrade from " + oldVersion + " to " + newVersion + " error !!", e);
        }
    }

}
