package com.nd.sdp.databasemonitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the {@link SQLiteDatabase} calls of the app so that the database monitor can time them:
 * each wrapper runs the call and logs the statements that take longer than
 * {@link #SLOW_SQL_MILLIS}; while the monitor is on ({@link #setRecording}) it also keeps them for
 * the database report ({@link #takeSlowSql()}).
 */
public final class PlutoSqliteInstrumentation {
    private static final String TAG = "PlutoSqlite";
    /** A statement that runs longer than this (ms) is logged as slow. */
    public static final long SLOW_SQL_MILLIS = 200;
    private static final int MAX_RECORDS = 100;
    private static final List<String> SLOW_SQL = new ArrayList<>();
    private static volatile boolean sRecording;

    private PlutoSqliteInstrumentation() {
    }

    private static long begin() {
        return System.currentTimeMillis();
    }

    private static void end(long start, String what) {
        long cost = System.currentTimeMillis() - start;
        if (cost > SLOW_SQL_MILLIS) {
            Log.w(TAG, "slow sql (" + cost + " ms): " + what);
            if (sRecording) {
                synchronized (SLOW_SQL) {
                    if (SLOW_SQL.size() < MAX_RECORDS) {
                        SLOW_SQL.add(cost + "ms " + what);
                    }
                }
            }
        }
    }

    /**
     * Turns keeping the slow statements on or off.
     */
    public static void setRecording(boolean recording) {
        sRecording = recording;
        if (!recording) {
            synchronized (SLOW_SQL) {
                SLOW_SQL.clear();
            }
        }
    }

    /**
     * @return the slow statements kept since the last call ("cost what"), emptying the list
     */
    public static List<String> takeSlowSql() {
        synchronized (SLOW_SQL) {
            List<String> result = new ArrayList<>(SLOW_SQL);
            SLOW_SQL.clear();
            return result;
        }
    }

    /**
     * @return how many slow statements are kept
     */
    public static int getSlowSqlCount() {
        synchronized (SLOW_SQL) {
            return SLOW_SQL.size();
        }
    }

    public static void execSQL(SQLiteDatabase db, String sql) {
        long start = begin();
        db.execSQL(sql);
        end(start, sql);
    }

    public static void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) {
        long start = begin();
        db.execSQL(sql, bindArgs);
        end(start, sql);
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
        long start = begin();
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        end(start, sql);
        return cursor;
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy) {
        long start = begin();
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        end(start, "query " + table);
        return cursor;
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy,
                               String limit) {
        long start = begin();
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy,
                limit);
        end(start, "query " + table);
        return cursor;
    }

    public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns,
                               String selection, String[] selectionArgs, String groupBy,
                               String having, String orderBy, String limit) {
        long start = begin();
        Cursor cursor = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having,
                orderBy, limit);
        end(start, "query " + table);
        return cursor;
    }

    public static long insert(SQLiteDatabase db, String table, String nullColumnHack,
                              ContentValues values) {
        long start = begin();
        long id = db.insert(table, nullColumnHack, values);
        end(start, "insert " + table);
        return id;
    }

    public static long insertOrThrow(SQLiteDatabase db, String table, String nullColumnHack,
                                     ContentValues values) {
        long start = begin();
        long id = db.insertOrThrow(table, nullColumnHack, values);
        end(start, "insert " + table);
        return id;
    }

    public static long insertWithOnConflict(SQLiteDatabase db, String table, String nullColumnHack,
                                            ContentValues values, int conflictAlgorithm) {
        long start = begin();
        long id = db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
        end(start, "insert " + table);
        return id;
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values,
                             String whereClause, String[] whereArgs) {
        long start = begin();
        int count = db.update(table, values, whereClause, whereArgs);
        end(start, "update " + table);
        return count;
    }

    public static int delete(SQLiteDatabase db, String table, String whereClause,
                             String[] whereArgs) {
        long start = begin();
        int count = db.delete(table, whereClause, whereArgs);
        end(start, "delete " + table);
        return count;
    }

    /**
     * Closes the cursor; a null cursor is ignored.
     */
    public static void cursorClose(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
