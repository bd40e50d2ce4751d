/*
 * OrmLite SQLite open helper that creates tables lazily and migrates the account database.
 * onCreate builds no tables; instead createDao creates the table for an entity class on first
 * request and caches the DAO by class until close. onUpgrade applies cumulative migration steps,
 * but only to a database whose path contains UcAccount.db. It runs every step above the stored
 * version, in ascending order.
 */
package com.nd.uc.account.internal.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.Logger;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private final static String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Keyed by entity class and emptied in close, so a reopened helper builds fresh DAOs.
     */
    private Map<Class, RuntimeExceptionDao> mCacheRuntimeDao = new ConcurrentHashMap<>();

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        // A null cursor factory makes SQLite use its default cursors.
        super(context, databaseName, null, databaseVersion);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // 表在createDao中动态创建
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The helper serves any database name, but these migrations are written for the account
        // file; other databases get no upgrade steps.
        if (!sqLiteDatabase.getPath().contains("UcAccount.db")) {
            return;
        }

        // Steps run cumulatively in order: from version 1 all four steps run, from 4 only step 5
        // runs. Order matters because step 4 copies columns that step 3 adds, and step 5 alters
        // the table that step 4 creates.
        if (oldVersion < 2) {
            upToDbVersion2(sqLiteDatabase);
        }
        if (oldVersion < 3) {
            upToDbVersion3(sqLiteDatabase);
        }
        if (oldVersion < 4) {
            upToDbVersion4(sqLiteDatabase);
        }
        if (oldVersion < 5) {
            upToDbVersion5(sqLiteDatabase);
        }
    }

    private void upToDbVersion4(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets this succeed even when login_info is already present.
        PlutoSqliteInstrumentation.execSQL(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS `login_info` (`access_token` VARCHAR , `account_id` VARCHAR , `account_type` VARCHAR , `login_time` BIGINT , `is_encrypt` INTEGER , `ex_info` VARCHAR , `access_token_expires_at` BIGINT , `mac_algorithm` VARCHAR , `mac_key` VARCHAR , `refresh_token` VARCHAR , `server_time` BIGINT  , `user_id` VARCHAR , PRIMARY KEY (`account_type`) )");
        // Copies every account_info row. account_type is the primary key here, so two source rows
        // with the same type make this insert fail with a constraint error.
        PlutoSqliteInstrumentation.execSQL(sqLiteDatabase, "INSERT INTO login_info (access_token, account_id, account_type, login_time, is_encrypt, ex_info, access_token_expires_at, mac_algorithm, mac_key, refresh_token, server_time, user_id)  SELECT access_token, account_id, account_type, login_time, is_encrypt, ex_info, access_token_expires_at, mac_algorithm, mac_key, refresh_token, server_time, user_id FROM account_info");
    }



    private void upToDbVersion5(SQLiteDatabase db) {
        // 增加source_token_account_type字段
        PlutoSqliteInstrumentation.execSQL(db, "alter table login_info add source_token_account_type text not null default '';");
    }

    private void upToDbVersion3(SQLiteDatabase db) {
        // 新增账户类型等字段，并将账户类型的值置为org
        PlutoSqliteInstrumentation.execSQL(db, "alter table account_info add account_type text default '';");
        // Existing rows take the empty default for each new column until the update below fills
        // user_id and account_type.
        PlutoSqliteInstrumentation.execSQL(db, "alter table account_info add user_id text default '';");
        PlutoSqliteInstrumentation.execSQL(db, "alter table account_info add ex_info text default '';");
        // Every existing account becomes type org with user_id equal to account_id, and step 4
        // later uses that type as the primary key.
        PlutoSqliteInstrumentation.execSQL(db, "update account_info set user_id = account_id, account_type='org';");
    }

    private void upToDbVersion2(SQLiteDatabase db) {
        // Db Version升级为2，相对版本1主要的变动在于增加了一个passport_id字段
        PlutoSqliteInstrumentation.execSQL(db, "alter table account_info add passport_id text not null default '0';");
    }

    /**
     * On the first call for a class, reads the table config from the class annotations, creates
     * the table if it is missing, then builds and caches the DAO. Later calls return the cached
     * DAO without touching the schema.
     */
    public RuntimeExceptionDao createDao(Class clazz) throws SQLException {
        RuntimeExceptionDao dao = mCacheRuntimeDao.get(clazz);
        if (dao == null) {
            ConnectionSource source = getConnectionSource();
            DatabaseTableConfig tableConfig = DatabaseTableConfigUtil.fromClass(source, clazz);
            TableUtils.createTableIfNotExists(source, tableConfig);
            dao = RuntimeExceptionDao.createDao(source, tableConfig);
            mCacheRuntimeDao.put(clazz, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // The cache is emptied after the connection closes, so no cached DAO outlives it; a
        // reopened helper rebuilds them on demand.
        super.close();
        Logger.i(TAG, "clear mDao cache.");
        mCacheRuntimeDao.clear();
    }


    private static Cursor dbQuery(SQLiteDatabase db, String sql, String[] args){
        return PlutoSqliteInstrumentation.rawQuery(db, sql, args);
    }

}
