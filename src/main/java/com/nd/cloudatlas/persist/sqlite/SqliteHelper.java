/*
 * Creates and upgrades the SDK's SQLite database. It has five tables for collected data (session
 * status, login history, event, error and device) and one for v-track binding events, which
 * SqliteVTrackDao reads and writes. SQLiteOpenHelper calls onCreate on a new database and
 * onUpgrade when the stored version is lower than DB_VERSION. Both pass each CREATE statement to
 * PlutoSqliteInstrumentation.execSQL. Every table has an autoincrement _id primary key plus extra
 * text and state integer columns.
 */
package com.nd.cloudatlas.persist.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SQLite表创建
 */
public class SqliteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cloud_atlas.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * number.
     */
    private static final int DB_VERSION = 2;

    /**
     * Primary key column shared by all six tables; isBindingEventExist selects only this column.
     */
    static final String _ID = "_id";
    static final String TABLE_SESSION_STATUS = "session_status";
    static final String TABLE_LOGIN_HIS = "login_his";
    static final String TABLE_EVENT = "event";
    static final String TABLE_ERROR = "error";
    static final String TABLE_DEVICE = "device";
    // 全埋点事件绑定表
    public static final String TABLE_V_TRACK_BINDING_EVENT = "v_track_binding_event";

    /**
     * Column names appended to every table: extra is text and state is an integer.
     */
    private static final String STATE = "state";
    private static final String EXTRA = "extra";

    public SqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogProxy.d("SqliteHelper.onCreate, DB_VERSION = " + DB_VERSION);

        // The five collected-data tables use plain create table, which is correct only here,
        // because onCreate runs on an empty database.
        createTableOfSessionStatus(db);
        createTableOfLoginHis(db);
        createTableOfEvent(db);
        createTableOfError(db);
        createTableOfDeviceInfo(db);

        // 创建V TRACK相关表
        createTableOfVTrackBindingEvent(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogProxy.d("SqliteHelper.onUpgrade, oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // newVersion is the version passed to the constructor, which is DB_VERSION, so this branch
        // runs on every upgrade. For example, a version 1 database opened at version 2 gets
        // v_track_binding_event, and its other five tables stay as they were.
        if (DB_VERSION == newVersion) {
            // 创建V TRACK相关表
            createTableOfVTrackBindingEvent(db);
        }
    }

    private void createTableOfSessionStatus(@NonNull SQLiteDatabase db) {
        // Without if not exists this statement fails if the table already exists, so it is called
        // only from onCreate. In SQLite, varchar(64) sets text affinity and does not limit length.
        String sql = "create table " + TABLE_SESSION_STATUS + "(" + _ID + " integer primary key autoincrement, "
                + "session_id varchar(64), session_status integer, user_id varchar(64), app_ver varchar(64), "
                + "is_register integer, time integer, time_format varchar(64), ip varchar(64), gps varchar(64), "
                + "network_type varchar(64), battery integer, remain_ram varchar(64), " + EXTRA + " text, " + STATE
                + " integer )";

        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

    private void createTableOfLoginHis(@NonNull SQLiteDatabase db) {
        String sql = "create table " + TABLE_LOGIN_HIS + "(" + _ID + " integer primary key autoincrement, "
                + "userId varchar(64), type integer, provider varchar(64), time integer, timeFormat varchar(64), "
                + "session_id varchar(64), " + EXTRA + " text, " + STATE + " integer )";

        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

    private void createTableOfEvent(@NonNull SQLiteDatabase db) {
        // Event rows keep their value in a text column; id here is a separate varchar column and
        // is not the autoincrement _id.
        String sql = "create table " + TABLE_EVENT + "(" + _ID + " integer primary key autoincrement, "
                + "id varchar(64), userId varchar(64), app_ver varchar(64), time integer, timeFormat varchar(64), "
                + "value text, " + EXTRA + " text, " + STATE + " integer )";

        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

    private void createTableOfError(@NonNull SQLiteDatabase db) {
        String sql = "create table " + TABLE_ERROR + "(" + _ID + " integer primary key autoincrement, "
                + "type integer, app_ver varchar(64), time integer, timeFormat varchar(64), msg text, value text, "
                + EXTRA + " text, " + STATE + " integer )";

        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

    private void createTableOfDeviceInfo(@NonNull SQLiteDatabase db) {
        // Device info columns mix integer fields such as cpuCoreNumber and screen size with
        // varchar fields for text such as brand, ram and remainRam.
        String sql = "create table " + TABLE_DEVICE + "(" + _ID + " integer primary key autoincrement, "
                + "brand varchar(64), model varchar(64), capacity varchar(64), carrier varchar(64), "
                + "channelId varchar(64), cpu varchar(64), cpuCoreNumber integer, cpuFrequency integer, "
                + "curBattery integer , lang varchar(64), manufacturer varchar(64), network varchar(64), "
                + "ram varchar(64), remainRam varchar(64), screenWidth integer , screenHeight integer , "
                + "validSince integer, validSinceFormat varchar(64), systemVersion varchar(64), " + EXTRA + " text, "
                + STATE + " integer )";

        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

    private void createTableOfVTrackBindingEvent(@NonNull SQLiteDatabase db) {
        // if not exists means running this on a database that already has the table does nothing
        // and raises no error, which onUpgrade relies on. These column names must match the ones
        // SqliteVTrackDao writes, reads and matches on.
        String sql = "create table if not exists " + TABLE_V_TRACK_BINDING_EVENT + "(" + _ID
                + " integer primary key autoincrement, " + "activity_name varchar(64), event_name varchar(64), "
                + "event_code varchar(64), event_type varchar(64), path text, " + EXTRA + " text, " + STATE
                + " integer )";

        PlutoSqliteInstrumentation.execSQL(db, sql);
    }

}
