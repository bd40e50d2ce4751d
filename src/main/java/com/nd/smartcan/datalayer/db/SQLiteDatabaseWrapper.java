/*
 * Adapts one Android SQLiteDatabase to the ExtendSQLiteDb interface that the data layer calls,
 * e.g. from KeyValueMap. Most reads and writes are routed through PlutoSqliteInstrumentation,
 * which gets the wrapped database along with the call's arguments. Transactions,
 * updateWithOnConflict and compileStatement go straight to the database. The wrapper keeps no
 * state beyond that one database, so SQLiteDatabase's thread and transaction rules apply
 * unchanged.
 */
package com.nd.smartcan.datalayer.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.database.ExtendSQLiteDb;

/**
 * SQLiteDatabase的包装类，只要将SQLiteDatabase对象传入,即可创建支持插装的数据库对象
 */
public final class SQLiteDatabaseWrapper extends ExtendSQLiteDb {
    /**
     * Set once by the constructor and never null afterwards, since a null argument is rejected.
     */
    private SQLiteDatabase mDefaultDb = null;

    /**
     * constructor
     * @param defaultDb android.database.sqlite.SQLiteDatabase对象
     */
    public SQLiteDatabaseWrapper(SQLiteDatabase defaultDb) {
        // Failing here at construction lets every later call use the database without a null
        // check.
        if(defaultDb == null){
            throw new IllegalStateException("初始化过程，一定要有一个db不能为空");
        }
        mDefaultDb = defaultDb;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * cursorWrapper Interface
     * @see com.nd.smartcan.commons.util.database.ISQLiteDb
     * @param sql
     * @param selectionArgs
     * @return Cursor 自定义的Cursor，插入采样代码的Cursor包装类
     */
    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        // Cursors come from the instrumentation call, and callers such as KeyValueMap close them
        // through PlutoSqliteInstrumentation.cursorClose rather than directly.
        return PlutoSqliteInstrumentation.rawQuery(mDefaultDb,sql, selectionArgs);
    }

    /**
     * 在SQLiteDatabase中采样
     * @param sql
     * @param bindArgs
     * @throws SQLException
     */
    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        // Bind arguments fill the ? placeholders in order, e.g. KeyValueMap.set passes entity id,
        // plugin, key and value this way.
        PlutoSqliteInstrumentation.execSQL(mDefaultDb,sql, bindArgs);
    }

    /**
     * 在SQLiteDatabase中采样
     * @param sql
     */
    @Override
    public void execSQL(String sql) {
        PlutoSqliteInstrumentation.execSQL(mDefaultDb,sql);
    }

    /**
     * 打开事务
     */
    @Override
    public void beginTransaction() {
        // Passed straight to SQLiteDatabase. Each beginTransaction needs a matching
        // endTransaction, and changes commit only if setTransactionSuccessful ran in between;
        // otherwise they roll back.
        mDefaultDb.beginTransaction();
    }

    /**
     * 将当前事务标记成功
     */
    @Override
    public void setTransactionSuccessful() {
        mDefaultDb.setTransactionSuccessful();
    }

    /**
     * 提交事务
     */
    @Override
    public void endTransaction() {
        mDefaultDb.endTransaction();
    }

    /**
     * @see android.database.sqlite.SQLiteDatabase
     */
    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return PlutoSqliteInstrumentation.delete(mDefaultDb,table, whereClause, whereArgs);
    }

    /**
     * @see android.database.sqlite.SQLiteDatabase
     */
    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return PlutoSqliteInstrumentation.insert(mDefaultDb,table, nullColumnHack, values);
    }

    /**
     * @see android.database.sqlite.SQLiteDatabase
     * return SQLiteCursor 该方法由SQLiteDatabase插装，直接返回采样程序创建的cursor
     */
    @Override
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy) {
        return PlutoSqliteInstrumentation.query(mDefaultDb,table, columns, selection, selectionArgs, groupBy,
                having, orderBy);
    }

    /**
     * @see android.database.sqlite.SQLiteDatabase
     * return SQLiteCursor 该方法由SQLiteDatabase插装，直接返回采样程序创建的cursor
     */
    @Override
    public Cursor query(boolean distinct, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        return PlutoSqliteInstrumentation.query(mDefaultDb,distinct, table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit);
    }

    /**
     * @see android.database.sqlite.SQLiteDatabase
     */
    @Override
    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        return PlutoSqliteInstrumentation.update(mDefaultDb,table, values, whereClause, whereArgs);
    }

    @Override
    public int updateWithOnConflict(String table, ContentValues values, String whereClause,
                                    String[] whereArgs, int conflictAlgorithm) {
        // Unlike update, this call skips PlutoSqliteInstrumentation and invokes the database
        // directly.
        return mDefaultDb.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues,
                                     int conflictAlgorithm) {
        // conflictAlgorithm takes SQLiteDatabase's CONFLICT_* constants, e.g. CONFLICT_REPLACE.
        return PlutoSqliteInstrumentation.insertWithOnConflict(mDefaultDb, table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    @Override
    public SQLiteStatement compileStatement(String sql) throws SQLException {
        // Returns the raw SQLiteStatement, so statements run through it do not pass the
        // instrumentation layer.
        return mDefaultDb.compileStatement(sql);
    }
}
