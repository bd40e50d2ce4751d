/*
 * Holds one DatabaseHelper and controls its lifecycle through connect, disconnect and reconnect.
 * connect builds the file path from the config's folder and name, can move the file into
 * device-protected storage, and then opens a new helper. createDao hands out DAOs from that
 * helper. The helper field is the only state, so createDao must follow connect: with no helper it
 * throws a NullPointerException.
 */
package com.nd.uc.account.internal.database;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.base.DatabaseConfig;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.Logger;

import java.io.File;
import java.sql.SQLException;

/**
 * 管理数据库的仓库类
 *
 */
public class Database {
    private final static String TAG = Database.class.getSimpleName();

    /**
     * Null until connect runs and again after disconnect. reconnect closes the old helper before
     * connect replaces it.
     */
    private DatabaseHelper mDatabaseHelper;

    public Database() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 连接数据库
     *
     * @param context 上下文
     * @param dbConfig 数据库的配置
     */
    public void connect(Context context, DatabaseConfig dbConfig) {
        Logger.d(TAG, "DatabaseHolder, connect database, databaseName: " + dbConfig.getDatabaseName());
        Logger.d(TAG, "DatabaseHolder, connect database, databaseVersion: " + dbConfig.getDatabaseVersion());
        Logger.d(TAG, "DatabaseHolder, connect database, databaseFolder: " + dbConfig.getDatabaseFolder());

        String databaseFolder = dbConfig.getDatabaseFolder();
        StringBuilder databaseName = new StringBuilder();
        // A null or empty folder leaves only the bare name, so the helper resolves it in the
        // context's usual database directory.
        if (!TextUtils.isEmpty(databaseFolder)) {
            File file = new File(databaseFolder);
            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case. Example: folder /x/db with name UcAccount.db gives /x/db/UcAccount.db, but if
            // both checks fail the folder is dropped and plain UcAccount.db is used.
            boolean bSuccess = file.mkdirs() || file.isDirectory();
            if (bSuccess) {
                databaseName.append(databaseFolder).append("/");
            }
        }
        databaseName.append(dbConfig.getDatabaseName());

        Logger.i(TAG, "isDirectBoot = " + NdUcDagger.instance.getCommonCmp().getConfigurationParams().isDirectBoot() + ", databaseName = " + dbConfig.getDatabaseName());
        // Device-protected storage exists only from API 24, so direct-boot mode on older systems
        // falls back to the normal context.
        if (NdUcDagger.instance.getCommonCmp().getConfigurationParams().isDirectBoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context deviceContext = context.createDeviceProtectedStorageContext();
            // Moves any existing file out of the default storage. A failed move is only logged,
            // and the helper still opens in device-protected storage.
            if (!deviceContext.moveDatabaseFrom(context, databaseName.toString())) {
                Log.w(TAG, "Failed to migrate database!");
            }
            context = deviceContext;
            Logger.i(TAG, "use DeviceProtectedStorageContext");
        } else {
            Logger.i(TAG, "use Context");
        }

        mDatabaseHelper = new DatabaseHelper(context, databaseName.toString(), dbConfig.getDatabaseVersion());
        Logger.i(TAG, "数据库创建成功！");
    }

    /**
     * 断开数据库
     */
    public void disconnect() {
        Logger.d(TAG, "DatabaseHolder, disconnect database. ");

        // Only an open helper is closed and cleared; a helper that exists but is not open keeps
        // its reference.
        if (isOpen()) {
            mDatabaseHelper.close();
            mDatabaseHelper = null;
        }
    }

    /**
     * 数据库是否已打开
     */
    public boolean isOpen() {
        return mDatabaseHelper != null && mDatabaseHelper.isOpen();
    }

    /**
     * 锁定数据库
     */
    public void lockDatabase() {
    }

    /**
     * 取消锁定数据库
     */
    public void unlockDatabase() {
    }

    /**
     * Closing first also empties the helper's DAO cache, so DAOs for the new connection must come
     * from createDao again.
     */
    public void reconnect(Context context, DatabaseConfig dbConfig) {
        disconnect();
        connect(context, dbConfig);
    }

    /**
     * Repeated calls with the same class return the helper's cached DAO until disconnect.
     */
    public RuntimeExceptionDao createDao(Class clazz) throws SQLException {
        return mDatabaseHelper.createDao(clazz);
    }
}
