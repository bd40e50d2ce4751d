/*
 * Opens the chat file database whose name ends in the current uid, so each signed-in user gets
 * separate tables; the DAOs in this package reach the database only through getDb.
 */
package com.nd.module_im.chatfilelist.db;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.ConvFile;

public class ChatFileDbFactory {

    private static final int CURRENT_VERSION = 2;

    private static final String DB_PREFIX = "chatfile__";

    public ChatFileDbFactory() {
    }

    public static DbUtils getDb(Context context) {
        DbUtils db = DbUtils.create(context, DB_PREFIX + IMGlobalVariable.getCurrentUid(), CURRENT_VERSION,
                new DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                        // Only an upgrade from version 1 does work, creating the conv_file table
                        // for ConvFile; a failure there is printed and swallowed so opening still
                        // returns, and other old versions change nothing.
                        switch (oldVersion) {
                            case 1:
                                try {
                                    db.createTableIfNotExist(ConvFile.class, "conv_file");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
        db.configAllowTransaction(true);
        return db;
    }
}
