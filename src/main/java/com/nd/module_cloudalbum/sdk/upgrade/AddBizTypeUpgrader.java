/*
 * Database upgrader with target version 2 that adds an sdp_biz_type VARCHAR column to five sync
 * tables.
 */
package com.nd.module_cloudalbum.sdk.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_cloudalbum.sdk.sync.db.upgrade.Upgrader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AddBizTypeUpgrader extends Upgrader {

    public AddBizTypeUpgrader() {
        // The value 2 is the target version that onUpgrade compares with oldVersion, so this step
        // runs only when upgrading from version 1 or below.
        super(2);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        // The statements run in order with no transaction. If one throws, the columns after it are
        // not added, and onUpgrade logs the SQLException.
        PlutoSqliteInstrumentation.execSQL(db,"alter table t_sync_album add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db,"alter table t_sync_catalog add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db,"alter table t_sync_image add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db,"alter table t_sync_mark add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db,"alter table t_sync_photo add column sdp_biz_type VARCHAR");
    }
}
