/*
 * Adds a TEXT tag column to InboxItem and an INT origin column to messages. Each is added only
 * when its table exists and the column is missing, so running the step again changes nothing. It
 * returns true whenever dbUtils is not null, even if neither table exists.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo25 implements IDbUpgrade {

    public UpgradeTo25() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null) {
            return false;
        }
        SQLiteDatabase db = dbUtils.getDatabase();

        // The two helpers are independent: a missing InboxItem table skips only the tag column and
        // does not stop the origin column being added.
        addInboxTagColumn(db);
        addMessageOriginColumn(db);
        return true;
    }

    /**
     * <div class="cn">
     * 增加InboxItem表的tag字段
     * </div>
     *
     * @param db 数据库操作对象 SQLiteDatabase
     */
    private static void addInboxTagColumn(SQLiteDatabase db) {
        if (IMDbUtils.isTableExist(db, "InboxItem")) {
            if (!IMDbUtils.isExistColumn(db, "InboxItem", "tag")) {
                IMDbUtils.alertColumn(db, "InboxItem", "tag", "TEXT");
            }
        }
    }
    /**
     * <div class="cn">
     * 增加message表的origin字段
     * </div>
     * @param db 数据库操作对象 SQLiteDatabase
     */
    private static void addMessageOriginColumn(SQLiteDatabase db) {
        if (IMDbUtils.isTableExist(db, "messages")) {
            if (!IMDbUtils.isExistColumn(db, "messages", "origin")) {
                IMDbUtils.alertColumn(db, "messages", "origin", "INT");
            }
        }
    }
}
