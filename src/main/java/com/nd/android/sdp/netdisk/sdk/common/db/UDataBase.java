/*
 * Keeps one SQLite database per signed-in user, named "netdish_" followed by the user's uid, and
 * hands out its single writable connection through a lazily built singleton. getInstance reads the
 * current uid and returns null while it is empty, so callers must handle a null instance before a
 * user is known. The constructor sets the static database name before building the helper, because
 * the helper's one-argument constructor reads that field. New files get the transmit table from
 * onCreate, while older files run the registered upgraders in list order. close releases both
 * connection and helper and clears the instance, so the next getInstance opens the file for
 * whichever uid is then current.
 */
package com.nd.android.sdp.netdisk.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.common.db.upgrade.SqlUpgrader2;
import com.nd.android.sdp.netdisk.sdk.common.db.upgrade.Upgrader;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 表结构说明：
 * transmit表：transmit_id(pri)--上传/下载任务id, id -- 文件id, parent_id -- 文件父目录id, dentry_id -- 文件dentry id, local_path -- 本地文件路径, size -- 文件大小, transmit_size -- 文件上传/下载已完成部分, type -- 上传/下载类型, state -- 任务状态, create_time -- 任务开始时间
 */
public class UDataBase {

    private static final String LOG_TAG = "UDataBase";

    private static final String DATABASE_NAME = "netdish";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, so each new version
     * needs a matching Upgrader added to sUpgraders.
     */
    private static final int DATABASE_VERSION = 2;

    private static UDataBase instance = null;
    private static DatabaseHelper mOpenHelper = null;
    private static SQLiteDatabase mDatabase;

    // 当前用户使用的数据库名
    private static String mDataBaseName = DATABASE_NAME;

    /**
     * onUpgrade walks this list in insertion order, so upgraders must be added in ascending target
     * version.
     */
    private static List<Upgrader> sUpgraders = new ArrayList<>();

    static {
        // 在这里添加各版本更新工具
        sUpgraders.add(new SqlUpgrader2());
    }

    private UDataBase(String uid) {
        // For uid "1001" the name becomes "netdish_1001"; it must be set before the next line,
        // since the helper reads it while being constructed.
        mDataBaseName = DATABASE_NAME + "_" + uid;
        mOpenHelper = new DatabaseHelper(AppContextUtils.getContext());
        // Opening here creates or migrates the file right away, so onCreate or onUpgrade runs
        // inside the first getInstance call.
        mDatabase = mOpenHelper.getWritableDatabase();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Synchronized so concurrent first callers share one instance; once built, it is returned
     * unchanged whatever the current uid until close is called.
     */
    public synchronized static UDataBase getInstance() {
        if (null == instance) {
            String uid = ImUtil.getCurrentUserUid();
            if (TextUtils.isEmpty(uid)) {
                return null;
            }
            instance = new UDataBase(uid);
        }

        return instance;
    }

    public boolean clearDatabase() {
        // Resolves the per-user name inside the app's databases directory and deletes that one
        // file; the result is false if the file is absent or cannot be removed.
        File dababase = AppContextUtils.getContext().getDatabasePath(mDataBaseName);
        return dababase.delete();
    }

    /**
     * 关闭数据库,并将实例对象置为null
     */
    public void close() {
        mDatabase.close();
        mOpenHelper.close();
        // Clearing the instance lets the next getInstance build a fresh helper and connection.
        instance = null;
    }

    public SQLiteDatabase getDb() {
        return mDatabase;
    }

    public String getDbName(){
        return mDataBaseName;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        private Context context;

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            this.context = context;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public DatabaseHelper(Context context) {
            // Reads the static name at construction time, so it picks up whatever uid the
            // UDataBase constructor just set.
            this(context, mDataBaseName, DATABASE_VERSION);
        }

        public DatabaseHelper(Context context, String name, int version) {
            this(context, name, null, version);
        }

        @Override
        public synchronized void close() {
            super.close();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only for a brand-new file, which SQLiteOpenHelper then marks as version 2; the
            // table therefore already carries id and parent_id, and no upgrader runs for it.
            PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS table_transmit(transmit_id TEXT PRIMARY KEY NOT NULL,id BIGINT DEFAULT -1,parent_id BIGINT DEFAULT -1,dentry_id TEXT,local_path TEXT,size BIGINT,transmit_size BIGINT,type INT,state INT,create_time BIGINT);");
            PlutoSqliteInstrumentation.execSQL(db, "CREATE INDEX IF NOT EXISTS index_transmit ON table_transmit(transmit_id)");
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.e(LOG_TAG, "onUpgrade " + oldVersion + " to " + newVersion);

            for (Upgrader upgrader : sUpgraders) {
                // An upgrader runs when its target is above the stored version: from version 1,
                // SqlUpgrader2 (target 2) runs; from version 2 it is skipped. newVersion plays no
                // part in the choice.
                if (upgrader.toNewVersion > oldVersion) {
                    try {
                        upgrader.upgrade(context, db, oldVersion, newVersion);
                    } catch (Exception e) {
                        // Failures are only logged and the loop goes on; because no exception
                        // escapes onUpgrade, the helper still records the new version.
                        Log.e(LOG_TAG, "upgrade " + e.getMessage());
                    }
                }
            }
        }
    }

}
