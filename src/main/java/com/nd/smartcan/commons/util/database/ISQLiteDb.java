package com.nd.smartcan.commons.util.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

/**
 * The database operations the framework uses (a subset of SQLiteDatabase), so that a wrapper can
 * watch them.
 */
public interface ISQLiteDb {

    Cursor rawQuery(String sql, String[] selectionArgs);

    void execSQL(String sql, Object[] bindArgs) throws SQLException;

    void execSQL(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    int delete(String table, String whereClause, String[] whereArgs);

    long insert(String table, String nullColumnHack, ContentValues values);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                 String groupBy, String having, String orderBy);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);
}
