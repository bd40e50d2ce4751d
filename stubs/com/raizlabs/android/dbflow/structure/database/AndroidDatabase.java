/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** DatabaseWrapper over an android SQLiteDatabase. */
public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static AndroidDatabase from(SQLiteDatabase database) {
        return new AndroidDatabase(database);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        final SQLiteStatement statement = database.compileStatement(rawQuery);
        return new DatabaseStatement() {
            @Override
            public long executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            @Override
            public void execute() {
                statement.execute();
            }

            @Override
            public void close() {
                statement.close();
            }

            @Override
            public long simpleQueryForLong() {
                return statement.simpleQueryForLong();
            }

            @Override
            public String simpleQueryForString() {
                return statement.simpleQueryForString();
            }

            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }

            @Override
            public void bindString(int index, String s) {
                statement.bindString(index, s);
            }

            @Override
            public void bindNull(int index) {
                statement.bindNull(index);
            }

            @Override
            public void bindLong(int index, long aLong) {
                statement.bindLong(index, aLong);
            }

            @Override
            public void bindDouble(int index, double aDouble) {
                statement.bindDouble(index, aDouble);
            }

            @Override
            public void bindBlob(int index, byte[] bytes) {
                statement.bindBlob(index, bytes);
            }
        };
    }

    @Override
    public Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }

    @Override
    public long updateWithOnConflict(String tableName, ContentValues contentValues, String where,
                                     String[] whereArgs, int conflictAlgorithm) {
        return database.updateWithOnConflict(tableName, contentValues, where, whereArgs, conflictAlgorithm);
    }

    @Override
    public long insertWithOnConflict(String tableName, String nullColumnHack, ContentValues values,
                                     int sqLiteDatabaseAlgorithmInt) {
        return database.insertWithOnConflict(tableName, nullColumnHack, values, sqLiteDatabaseAlgorithmInt);
    }

    @Override
    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }
}
