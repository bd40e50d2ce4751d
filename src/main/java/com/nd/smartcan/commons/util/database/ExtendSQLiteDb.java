package com.nd.smartcan.commons.util.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

/**
 * {@link ISQLiteDb} with the further operations of SQLiteDatabase.
 */
public abstract class ExtendSQLiteDb implements ISQLiteDb {

    public abstract Cursor query(boolean distinct, String table, String[] columns, String selection,
                                 String[] selectionArgs, String groupBy, String having, String orderBy,
                                 String limit);

    public abstract int updateWithOnConflict(String table, ContentValues values, String whereClause,
                                             String[] whereArgs, int conflictAlgorithm);

    public abstract long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues,
                                              int conflictAlgorithm);

    public abstract SQLiteStatement compileStatement(String sql) throws SQLException;
}
