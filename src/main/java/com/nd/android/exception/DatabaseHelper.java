/*
 * Owns the single SQLite database of stored exception reports, one table whose columns come from
 * Constant. instance builds the helper once from a context passed through ContextProvider.adapter,
 * so in direct boot mode the file sits in device-protected storage. Later contexts are ignored
 * until onDestroy clears the singleton. getCount and hasFatal both query count(*), close the
 * cursor in finally, and fall back to 0 or false after a SQLiteFullException.
 */
package com.nd.android.exception;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 文件名：DatabaseHelper
 * 功能：上报异常内容数据库操作类
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";

    /**
     * level, logger and message are not null, matching what BusinessException's constructor
     * requires; extras is a blob and timestamp an integer.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            Constant.TABLE_NAME + " ( _id integer primary key autoincrement, " +
            Constant.TRACE_ID + " text, " +
            Constant.ERROR_CODE + " text, " +
            Constant.ERROR_STACK  +" text, " +
            Constant.EXTRAS + " blob, " +
            Constant.LEVEL + " text not null, " +
            Constant.LOGGER + " text not null, " +
            Constant.MESSAGE + " text not null, " +
            Constant.TIMESTAMP + " integer);";

    private static final String DATABASE_NAME = "db_report_exception";

    private static final int DATABASE_VERSION = 1;

    private DatabaseHelper(@NonNull Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the writable database here runs onCreate on first use and turns on write-ahead
        // logging. Open failures are only logged, so the helper still exists and later
        // getReadableDatabase calls try to open the database again.
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.enableWriteAheadLogging();
            }
        } catch (SQLiteException e) {
            Logger.e(TAG, "connot open a writableDatabase " + e.getMessage());
        } catch (IllegalStateException e) {
            Logger.e(TAG, "the database is not open " + e.getMessage());
        }
    }

    static private volatile DatabaseHelper databaseHelper;

    /**
     * Synchronized so two threads cannot each build a helper; only the first caller's context is
     * ever used.
     */
    public static synchronized DatabaseHelper instance(@NonNull Context context) {
        if (databaseHelper == null) {
            Context adapterContext = ContextProvider.adapter(context);
            databaseHelper = new DatabaseHelper(adapterContext);
        }
        return databaseHelper;
    }

    /**
     * Closes the shared helper and nulls the field, so the next instance call builds a new one.
     */
    public void onDestroy() {
        databaseHelper.close();
        databaseHelper = null;
    }

    // 建表
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            PlutoSqliteInstrumentation.execSQL(sqLiteDatabase, DATABASE_CREATE);
        } catch (SQLException e) {
            // Printed and rethrown, so a failed CREATE TABLE fails the open instead of leaving a
            // database without the table.
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * 统计当前存储的异常上报信息条数
     *
     * @return long 返回表中有多少条异常上报信息
     */
    public long getCount() {
        long count = 0;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor count_cursor = null;
        try {
            String[] columns = new String[]{"count(*)"};
            count_cursor = PlutoSqliteInstrumentation.query(sqLiteDatabase, Constant.TABLE_NAME, columns, null, null, null, null, null);
        } catch (SQLiteFullException e) {
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " +
                    e.getMessage());
        }
        if (count_cursor != null) {
            try {
                // count(*) yields one row even for an empty table, so the value read is then 0. A
                // null cursor after a SQLiteFullException also leaves count at 0.
                if (count_cursor.moveToFirst()) {
                    count = count_cursor.getLong(0);
                    Logger.i(TAG, "count = " + count);
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            } finally {
                PlutoSqliteInstrumentation.cursorClose(count_cursor);
            }
        }
        return count;
    }

    public static boolean hasFatal(@NonNull Context context) {

        boolean isReportfatal = false;
        SQLiteDatabase sqLiteDatabase = instance(context).getReadableDatabase();
        Cursor fatalCount = null;
        try {
            String[] columns = new String[]{"count(*)"};
            String selection = Constant.LEVEL + " = ?";
            // FATAL.toString() is "fatal", the same text BusinessException.getLevel returns, so
            // the comparison is an exact, case-sensitive match.
            String[] selectionArgs = new String[]{ExcLevel.FATAL.toString().trim()};
            fatalCount = PlutoSqliteInstrumentation.query(sqLiteDatabase, Constant.TABLE_NAME, columns, selection, selectionArgs, null, null, null, null);

        } catch (SQLiteFullException e) {
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " +
                    e.getMessage());
        }
        if (fatalCount != null) {
            try {
                if (fatalCount.moveToFirst()) {
                    // Any fatal row, for example a count of 1, makes the result true; the method
                    // reads no timestamps itself.
                    if (fatalCount.getLong(0) > 0) {
                        Logger.i(TAG, "距离上次上报时间超过1小时，并且有致命错误，应该上传");
                        isReportfatal = true;
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            } finally {
                PlutoSqliteInstrumentation.cursorClose(fatalCount);
            }
        }
        return isReportfatal;
    }

}
