/*
 * Persists context entries in a SQLite table whose primary key is (_id, _key); each row holds a
 * string value and an int flag. Every public method opens the database through getSQLiteDataBase
 * and runs one statement. In finally it closes any cursor and calls closeSQLiteDatabase.
 * Exceptions are logged and turned into false, null or 0 rather than thrown. Flag queries read
 * every row of an id and keep those whose flag contains all requested bits. The helper builds the
 * table on first open and, on a version change, drops and recreates it.
 */
package com.nd.smartcan.commons.util.dataRelay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>功能描述：<b>数据库存储 <br/>
 */
public class DbBizContextStorage implements IBizContextStorage {

    /** 日志 **/
    private static final String TAG = DbBizContextStorage.class.getSimpleName();

    /** 存储 **/
    private SQLiteDatabase db;

    /** 存储帮助类 **/
    private final DbHelper mDbHelper;

    private Semaphore semaphoreTransaction = new Semaphore(1);

    /**
     * Counts getSQLiteDataBase calls not yet matched by closeSQLiteDatabase.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    /** 数据库表名 **/
    private final static String BIZCONTEXT_TABLE = "maf_bizcontext_table";

    /** 数据库 id 字段 **/
    private final static String ID = "_id";

    /** 数据库 key 字段 **/
    private final static String KEY = "_key";

    /** 数据库 value 字段 **/
    private final static String VALUE = "_value";

    /** 数据库 flag 字段 **/
    private final static String FLAG = "_flag";

    /**
     * <b>功能描述：<b>存储
     * @param id 标识
     * @param key 键
     * @param value 值
     * @param flag 标志位
     * @return true
     *         False
     */
    @Override
    public boolean insert(String id, String key, String value, int flag) {
        try {
            db = getSQLiteDataBase();
            ContentValues cv = new ContentValues();
            cv.put(ID, id);
            cv.put(KEY, key);
            cv.put(VALUE, value);
            cv.put(FLAG, flag);
            // With the (_id, _key) primary key, CONFLICT_REPLACE turns a second insert of the same
            // key into an overwrite of both value and flag.
            PlutoSqliteInstrumentation.insertWithOnConflict(db, BIZCONTEXT_TABLE,
                    null,
                    cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
            return true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return false;
        } finally {
            closeSQLiteDatabase();
        }
    }

    /**
     * <b>功能描述：<b>修改标志
     * @param id 标识
     * @param key 键
     * @param flag 标志
     * @return true
     *         False
     */
    @Override
    public boolean updateFlag(String id, String key, int flag) {
        try {
            db = getSQLiteDataBase();

            ContentValues cv = new ContentValues();
            cv.put(FLAG, flag);
            // The affected row count is not read; BizContext checks that the key exists before
            // calling this.
            PlutoSqliteInstrumentation.update(db, BIZCONTEXT_TABLE, cv, ID + "=? and " + KEY + "=?",
                    new String[] { id, key });
            return true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return false;
        } finally {
            closeSQLiteDatabase();
        }
    }

    /**
     * <b>功能描述：<b>删除
     * @param id 标识
     * @param key 键
     * @return true
     *         False
     */
    @Override
    public boolean delete(String id, String key) {
        try {
            db = getSQLiteDataBase();
            // Returns true whether or not a row matched.
            PlutoSqliteInstrumentation.delete(db, BIZCONTEXT_TABLE, ID + "=? and " + KEY + "=?",
                    new String[] { id, key });
            return true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return false;
        } finally {
            closeSQLiteDatabase();
        }
    }

    /**
     * <b>功能描述：<b>获取值
     * @param id 标识
     * @param key 键
     * @return 返回值
     */
    @Override
    public String getValue(String id, String key) {
        // Id and key are bound as arguments rather than concatenated into the statement.
        String sql = "select " + VALUE + " from " + BIZCONTEXT_TABLE + " WHERE " + ID + "=? and " + KEY + "=?";
        Cursor c = null;
        try {
            db = getSQLiteDataBase();
            c = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] {
                    id, key
            });
            if (c == null) {
                return null;
            }
            // When no row matches, reading column 0 of the empty cursor throws, and the catch
            // returns null, so a missing key yields null.
            c.moveToFirst();
            return c.getString(0);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return null;
        } finally {
            if (c != null) {
                PlutoSqliteInstrumentation.cursorClose(c);
            }
            closeSQLiteDatabase();
        }
    }

    /**
     * <b>功能描述：<b>根据标志获取值
     * @param id 标识
     * @param flag 标志
     * @return 返回值
     */
    @Override
    public Map<String, String> getValue(String id, int flag) {
        StringBuilder builder = new StringBuilder();
        builder.append("select ").append(FLAG).append(",").append(KEY).append(",").append(VALUE);
        builder.append(" from ").append(BIZCONTEXT_TABLE);
        // Selects every row of the id; the flag filter runs in Java below, not in SQL.
        builder.append(" WHERE ").append(ID).append("=").append("?");
        String sql = builder.toString();
        Cursor c = null;
        try {
            db = getSQLiteDataBase();
            c = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] {
                    id
            });
            // No rows for this id gives null rather than an empty map.
            if ((c == null) || (c.getCount() <= 0)) {
                return null;
            }
            Map<String, String> valueMap = new HashMap<String, String>();
            while (c.moveToNext()) {
                int curFlag = c.getInt(0);
                // Keeps rows whose flag contains every requested bit: requested 0 keeps all rows,
                // while requested 1 keeps rows with flag 1 or 3 but not 2.
                if (BizUtils.getAndFlag(curFlag, flag)) {
                    valueMap.put(c.getString(1), c.getString(2));
                }
            }
            // Also null when rows exist but none matched the flag.
            return valueMap.isEmpty() ? null : valueMap;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return null;
        } finally {
            if (c != null) {
                PlutoSqliteInstrumentation.cursorClose(c);
            }
            closeSQLiteDatabase();
        }
    }

    /**
     * <b>功能描述：<b>获取标识
     * @param id 标识
     * @param key 键
     * @return 返回标识
     */
    @Override
    public int getFlag(String id, String key) {
        StringBuilder builder = new StringBuilder();
        builder.append("select ").append(FLAG);
        builder.append(" from ").append(BIZCONTEXT_TABLE);
        builder.append(" WHERE ").append(ID).append("=").append("?");
        builder.append(" and ").append(KEY).append("=").append("?");
        String sql = builder.toString();
        Cursor c = null;
        try {
            db = getSQLiteDataBase();
            c = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] {
                    id, key
            });
            if ((c != null) && (c.moveToFirst())) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        } finally {
            if (c != null) {
                PlutoSqliteInstrumentation.cursorClose(c);
            }
            closeSQLiteDatabase();
        }
        // A missing row and a failed query both yield DEFAULT (0), which getOrFlag relies on for
        // new keys.
        return BizConstant.BizFlag.DEFAULT.getFlagValue();
    }

    @Override
    public IBizContext getBizContext(String bizId) {
        StringBuilder builder = new StringBuilder();
        builder.append("select count(*) from ").append(BIZCONTEXT_TABLE);
        builder.append(" WHERE ").append(ID).append("=").append("?");
        String sql = builder.toString();
        Cursor c = null;
        try {
            db = getSQLiteDataBase();
            c = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] {
                    bizId
            });
            // The id counts as known only if at least one row is stored for it; the returned
            // context reuses this storage.
            if ((c != null) && (c.moveToFirst()) && (c.getInt(0) > 0)) {
                return new BizContext(DbBizContextStorage.this, bizId);
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        } finally {
            if (c != null) {
                PlutoSqliteInstrumentation.cursorClose(c);
            }
            closeSQLiteDatabase();
        }
        return null;
    }

    @Override
    public void close() {
        // Closing the helper closes its cached database. The next getSQLiteDataBase call made
        // while the open count is zero fetches a fresh database from the helper.
        mDbHelper.close();
    }

    /**
     * <b>功能描述：<b>构造函数
     */
    public DbBizContextStorage(Context context) {
        // Only the helper is created here; the database file is opened on first use.
        mDbHelper = new DbHelper(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取 SQLiteDatabase 实例
     * @return SQLiteDatabase 实例
     */
    private SQLiteDatabase getSQLiteDataBase() {
        // A handle is fetched when this is the first outstanding open or none is held.
        // SQLiteOpenHelper hands back its cached database while that is still open, so nested
        // calls share one handle.
        if (mOpenCounter.incrementAndGet() == 1 || db == null) {
            // Opening new database
            db = mDbHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * 与 {@link #getSQLiteDataBase()} 配对调用，打开计数减一，数据库本身保持打开。
     */
    private void closeSQLiteDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
        }
    }

    /**
     * <b>功能描述：<b>帮助类 <br/>
     */
    private class DbHelper extends SQLiteOpenHelper {

        /** 数据库名称 **/
        private static final String DB_NAME = "maf_bizcontext.db";

        /** 版本号 **/
        private static final int DB_VERSION = 1;

        /**
         * <b>功能描述：<b>构造函数
         * @param context 上下文
         */
        public DbHelper(Context context) {
            // BootStorageUtil 启动存储的写法
            super(BootStorageUtil.getStorageContext(context.getApplicationContext()), DB_NAME, null, DB_VERSION);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // 创建表
            StringBuilder builder = new StringBuilder();
            // Id, key and value are varchar columns; the flag is an integer so getInt reads it
            // back directly.
            builder.append("create table ").append(BIZCONTEXT_TABLE);
            builder.append("(");
            builder.append(ID).append(" varchar").append(",");
            builder.append(KEY).append(" varchar").append(",");
            builder.append(VALUE).append(" varchar").append(",");
            builder.append(FLAG).append(" integer ").append(",");
            // The composite key allows one row per key in each context, which the replace mode in
            // insert depends on.
            builder.append("PRIMARY KEY(").append(ID).append(",").append(KEY).append(")");
            builder.append(")");
            PlutoSqliteInstrumentation.execSQL(db, builder.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change discards all stored entries and rebuilds an empty table.
            PlutoSqliteInstrumentation.execSQL(db, "drop table " + BIZCONTEXT_TABLE);
            this.onCreate(db);
        }
    }
}
