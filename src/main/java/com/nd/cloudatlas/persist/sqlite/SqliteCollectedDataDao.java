/*
 * Stores collected analytics records in five SQLite tables (session_status, login_his, event,
 * error, device), and reads, counts and removes them through the PlutoSqliteInstrumentation
 * wrappers. Each insert maps one object to a ContentValues row. query() reads the session, event,
 * error and device rows back into a CollectedData, and delete(CollectedData) removes listed rows
 * one at a time by their _id. Each database call on a table runs inside that table's own lock
 * object, so work on one table never waits on another table's lock. Public methods catch and log
 * exceptions through LogProxy; those that return a value give -1, 0 or a CollectedData with no
 * rows instead of throwing.
 */
package com.nd.cloudatlas.persist.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Error;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.LoginHis;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.LinkedList;
import java.util.List;

/**
 * The helper is the class's only dependency. No database handle is kept between calls; every
 * method asks the helper for one.
 */
public class SqliteCollectedDataDao implements CollectedDataDao {

    /**
     * Source of the database for every operation. Each method calls getWritableDatabase again,
     * including the read-only queries and counts, rather than caching a handle here.
     */
    private final SqliteHelper mSqliteHelper;

    /**
     * One lock per table. The insert, delete, query and count calls on session_status all
     * synchronize on this object, so those calls never overlap each other. Only the
     * PlutoSqliteInstrumentation call sits inside each block; fetching the database and building
     * ContentValues happen before the lock is taken.
     */
    private final Object mSessionLock = new Object();
    /**
     * Guards login_his for insertLoginHis and the login_his deletes used by clear().
     */
    private final Object mLoginHisLock = new Object();
    /**
     * Guards the event table for its insert, delete, query and count calls.
     */
    private final Object mEventLock = new Object();
    /**
     * Guards the error table for its insert, delete, query and count calls.
     */
    private final Object mErrorLock = new Object();
    /**
     * Guards the device table for its insert, delete, query and count calls.
     */
    private final Object mDeviceInfoLock = new Object();


    /**
     * Only keeps the helper. This class opens no database until the first insert, delete, query or
     * count call.
     */
    public SqliteCollectedDataDao(SqliteHelper helper) {
        this.mSqliteHelper = helper;

		if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long insertSessionStatus(final SessionStatus sessionStatus) {
        // -1 is returned both for a null record and when anything in the try block throws, so the
        // value alone does not separate rejected input from a failed write.
        long result = -1;
        if (sessionStatus == null) {
            return result;
        }
        try {
            // Fetched outside the lock. If opening the database throws, the catch below logs it
            // and the method returns -1.
            SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
            ContentValues cv = this.convertSessionStatus(sessionStatus);

            // 并发控制，规避写入一半被读走
            synchronized (this.mSessionLock) {
                // Whatever the insert wrapper returns is passed back to the caller unchanged.
                result = PlutoSqliteInstrumentation.insert(db, "session_status", null, cv);
            }
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return result;
    }

    @NonNull
    private ContentValues convertSessionStatus(@NonNull SessionStatus sessionStatus) {
        // No _id is put. The only _id values this class handles are the ones the query methods
        // read from column 0.
        ContentValues cv = new ContentValues();
        cv.put("session_id", sessionStatus.getSessionId());
        cv.put("session_status", sessionStatus.getSessionStatus());
        cv.put("user_id", sessionStatus.getUserId());
        cv.put("app_ver", sessionStatus.getAppVer());
        cv.put("is_register", sessionStatus.getIsRegister());
        cv.put("time", sessionStatus.getTime());
        cv.put("time_format", sessionStatus.getTimeFormat());
        cv.put("ip", sessionStatus.getIp());
        cv.put("gps", sessionStatus.getGps());
        cv.put("network_type", sessionStatus.getNetworkType());
        cv.put("battery", sessionStatus.getBattery());
        cv.put("remain_ram", sessionStatus.getRemainRam());
        return cv;
    }

    @Override
    public long insertLoginHis(final LoginHis loginHis) {
        // Same return rule as insertSessionStatus: -1 for null input or any exception.
        long result = -1;

        if (loginHis == null) {
            return result;
        }
        try {
            SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // This row mixes camelCase keys (userId, timeFormat) with snake_case session_id. The
            // keys must stay exactly as the login_his table defines them.
            cv.put("userId", loginHis.getUserId());
            cv.put("provider", loginHis.getProvider());
            cv.put("session_id", loginHis.getSessionId());
            cv.put("time", loginHis.getTime());
            cv.put("timeFormat", loginHis.getTimeFormat());
            cv.put("type", loginHis.getType());


            // 并发控制，规避写入一半被读走
            synchronized (this.mLoginHisLock) {
                result = PlutoSqliteInstrumentation.insert(db, "login_his", null, cv);
            }
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public long insertEvent(final Event event) {
        // Same return rule as the other inserts: -1 for null input or any exception.
        long result = -1;
        if (event == null) {
            return result;
        }
        try {
            SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("userId", event.getUserId());
            cv.put("app_ver", event.getAppVer());
            // "id" is the event's own identifier column, separate from the _id row key that
            // deletes match on. queryEvent reads it back as a string.
            cv.put("id", event.getId());
            cv.put("time", event.getTime());
            cv.put("timeFormat", event.getTimeFormat());
            // The value map is stored as the single string getValueMapStr produces. queryEvent
            // hands that string back through setValueMapStr without parsing it.
            cv.put("value", event.getValueMapStr());

            // 并发控制，规避写入一半被读走
            synchronized (this.mEventLock) {
                result = PlutoSqliteInstrumentation.insert(db, "event", null, cv);
            }
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Error in this file is the imported com.nd.cloudatlas.data.Error, which shadows
     * java.lang.Error throughout the class.
     */
    @Override
    public long insertError(Error error) {
        long result = -1;
        if (error == null) {
            return result;
        }
        try {
            SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("app_ver", error.getAppVer());
            cv.put("type", error.getType());
            cv.put("time", error.getTime());
            cv.put("timeFormat", error.getTimeFormat());
            // msg and the serialized value map go into separate columns, and queryError reads each
            // one back from its own column.
            cv.put("msg", error.getMsg());
            cv.put("value", error.getValueMapStr());

            // 并发控制，规避写入一半被读走
            synchronized (this.mErrorLock) {
                result = PlutoSqliteInstrumentation.insert(db, "error", null, cv);
            }
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public long insertDeviceInfo(final DeviceInfo deviceInfo) {
        // Same return rule as the other inserts: -1 for null input or any exception.
        long result = -1;
        if (deviceInfo == null) {
            return result;
        }
        try {
            SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // All device columns are camelCase. Every key put here has a matching read in
            // queryDeviceInfo, so adding a field means changing this list, that method and the
            // device table together.
            cv.put("brand", deviceInfo.getBrand());
            cv.put("capacity", deviceInfo.getCapacity());
            cv.put("carrier", deviceInfo.getCarrier());
            cv.put("channelId", deviceInfo.getChannelId());
            cv.put("cpu", deviceInfo.getCpu());
            cv.put("cpuCoreNumber", deviceInfo.getCpuCoreNumber());
            cv.put("cpuFrequency", deviceInfo.getCpuFrequency());
            cv.put("curBattery", deviceInfo.getCurBattery());
            cv.put("lang", deviceInfo.getLang());
            cv.put("manufacturer", deviceInfo.getManufacturer());
            cv.put("model", deviceInfo.getModel());
            cv.put("network", deviceInfo.getNetwork());
            cv.put("ram", deviceInfo.getRam());
            cv.put("remainRam", deviceInfo.getRemainRam());
            cv.put("screenHeight", deviceInfo.getScreenHeight());
            cv.put("screenWidth", deviceInfo.getScreenWidth());
            cv.put("systemVersion", deviceInfo.getSystemVersion());
            cv.put("validSince", deviceInfo.getValidSince());
            cv.put("validSinceFormat", deviceInfo.getValidSinceFormat());


            // 并发控制，规避写入一半被读走
            synchronized (this.mDeviceInfoLock) {
                result = PlutoSqliteInstrumentation.insert(db, "device", null, cv);
            }
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Empties all five tables, login_his included, by calling each ranged delete with a null where
     * clause and null arguments, so no delete is limited to particular rows.
     */
    @Override
    public void clear() {
        // A single try covers the deletes, which run in the order session_status, login_his,
        // event, error, device. If one throws, the tables after it keep their rows, and the
        // exception is only logged.
        try {
            this.deleteSessionStatus(null, null);
            this.deleteLoginHis(null, null);
            this.deleteEvent(null, null);
            this.deleteError(null, null);
            this.deleteDevice(null, null);
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
    }

    @Override
    public int delete(CollectedData collectedData) {
        if (collectedData == null) {
            // A null argument returns 0 with a warning and never touches the database.
            LogProxy.w("delete failed for collectedData is null");
            return 0;
        }
        try {
            // A null list from any getter throws at size() below, before any delete runs. The
            // catch then logs it and the method returns 0.
            List<SessionStatus> sessionList = collectedData.getSessionList();
            List<Event> eventList = collectedData.getEventList();
            List<Error> errorList = collectedData.getErrorList();
            List<DeviceInfo> deviceList = collectedData.getDeviceList();

            int sessionSize = sessionList.size();
            int eventSize = eventList.size();
            int errorSize = errorList.size();
            int deviceSize = deviceList.size();
            // totalSize only feeds the start log line, so the two log lines compare the records
            // requested against the rows actually removed.
            int totalSize = sessionSize + eventSize + errorSize + deviceSize;

            LogProxy.d(new StringBuilder().append(SqliteCollectedDataDao.class.getSimpleName()).append(" delete start, totalSize=").append(totalSize).append(", sessionSize=").append(sessionSize).append(", eventSize=").append(eventSize).append(", errorSize=").append(errorSize).append(", deviceSize=").append(deviceSize).toString());
            // Tables are handled in order session, event, error, device, each row in its own call
            // and lock acquisition. If a delete throws partway, rows already removed stay removed
            // while the catch returns 0.
            int sessionNumber = this.deleteSessionStatus(sessionList);
            int eventNumber = this.deleteEvent(eventList);
            int errorNumber = this.deleteError(errorList);
            int deviceNumber = this.deleteDevice(deviceList);
            int totalNumber = sessionNumber + eventNumber + errorNumber + deviceNumber;

            LogProxy.d(new StringBuilder().append(SqliteCollectedDataDao.class.getSimpleName()).append(" delete end, totalRows=").append(totalNumber).append(", sessionRows=").append(sessionNumber).append(", eventRows=").append(eventNumber).append(", errorRows=").append(errorNumber).append(", deviceRows=").append(deviceNumber).toString());
            return totalNumber;
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }

        return 0;
    }

    /**
     * Shared by clear(), which passes null to cover the whole table, and by the per-record
     * overload. Exceptions are not caught here; they rise to the public caller's try block.
     */
    private int deleteSessionStatus(String whereClause, String[] whereArgs) {
        int result;
        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        synchronized (this.mSessionLock) {
            result = PlutoSqliteInstrumentation.delete(db, "session_status", whereClause, whereArgs);
        }
        return result;
    }

    /**
     * A null entry counts 0 and never touches the database. Otherwise the record's _id, the value
     * query read from column 0, is bound as a string argument to "_id = ? ".
     */
    private int deleteSessionStatus(SessionStatus sessionStatus) {
        if (sessionStatus != null) {
            String whereClause = "_id = ? ";
            String[] whereArgs = {String.valueOf(sessionStatus.get_id())};
            return this.deleteSessionStatus(whereClause, whereArgs);
        }
        return 0;
    }

    /**
     * Sums the per-record results. An empty list gives 0 without opening the database.
     */
    private int deleteSessionStatus(List<SessionStatus> sessionList) {
        int count = 0;
        for (SessionStatus sessionStatus : sessionList) {
            count += this.deleteSessionStatus(sessionStatus);
        }
        return count;
    }

    /**
     * Ranged delete for login_his under mLoginHisLock. clear() calls it with null arguments to
     * empty the table.
     */
    private int deleteLoginHis(String whereClause, String[] whereArgs) {
        int result;
        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        synchronized (this.mLoginHisLock) {
            result = PlutoSqliteInstrumentation.delete(db, "login_his", whereClause, whereArgs);
        }
        return result;
    }

    private int deleteLoginHis(LoginHis loginHis) {
        if (loginHis != null) {
            String whereClause = "_id = ? ";
            String[] whereArgs = {String.valueOf(loginHis.get_id())};
            return this.deleteLoginHis(whereClause, whereArgs);
        }
        return 0;
    }

    private int deleteLoginHis(List<LoginHis> loginHisList) {
        int count = 0;
        for (LoginHis loginHis : loginHisList) {
            count += this.deleteLoginHis(loginHis);
        }
        return count;
    }

    /**
     * Same pattern as deleteSessionStatus(String, String[]), on the event table under mEventLock.
     */
    private int deleteEvent(String whereClause, String[] whereArgs) {
        int result;
        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        synchronized (this.mEventLock) {
            result = PlutoSqliteInstrumentation.delete(db, "event", whereClause, whereArgs);
        }
        return result;
    }

    /**
     * A null event counts 0. Otherwise the event is matched by its _id row key, not by its "id"
     * column.
     */
    private int deleteEvent(Event event) {
        if (event != null) {
            String whereClause = "_id = ? ";
            String[] whereArgs = {String.valueOf(event.get_id())};
            return this.deleteEvent(whereClause, whereArgs);
        }
        return 0;
    }

    /**
     * Sums per-event results. An empty list gives 0.
     */
    private int deleteEvent(List<Event> eventList) {
        int count = 0;
        for (Event event : eventList) {
            count += this.deleteEvent(event);
        }
        return count;
    }

    /**
     * Same pattern as deleteSessionStatus(String, String[]), on the error table under mErrorLock.
     */
    private int deleteError(String whereClause, String[] whereArgs) {
        int result;
        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        synchronized (this.mErrorLock) {
            result = PlutoSqliteInstrumentation.delete(db, "error", whereClause, whereArgs);
        }
        return result;
    }

    /**
     * A null error counts 0. Otherwise the row whose _id equals error.get_id() is deleted.
     */
    private int deleteError(Error error) {
        if (error != null) {
            String whereClause = "_id = ? ";
            String[] whereArgs = {String.valueOf(error.get_id())};
            return this.deleteError(whereClause, whereArgs);
        }
        return 0;
    }

    /**
     * Sums per-error results. An empty list gives 0.
     */
    private int deleteError(List<Error> errorList) {
        int count = 0;
        for (Error error : errorList) {
            count += this.deleteError(error);
        }
        return count;
    }


    /**
     * Same pattern as deleteSessionStatus(String, String[]), on the device table under
     * mDeviceInfoLock.
     */
    private int deleteDevice(String whereClause, String[] whereArgs) {
        int result;
        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        synchronized (this.mDeviceInfoLock) {
            result = PlutoSqliteInstrumentation.delete(db, "device", whereClause, whereArgs);
        }
        return result;
    }

    /**
     * A null device counts 0. Otherwise the row is deleted by its _id.
     */
    private int deleteDevice(final DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            String whereClause = "_id = ? ";
            String[] whereArgs = {String.valueOf(deviceInfo.get_id())};
            return this.deleteDevice(whereClause, whereArgs);
        }
        return 0;
    }

    /**
     * Sums per-device results. An empty list gives 0.
     */
    private int deleteDevice(List<DeviceInfo> deviceInfoList) {
        int count = 0;
        for (DeviceInfo deviceInfo : deviceInfoList) {
            count += this.deleteDevice(deviceInfo);
        }
        return count;
    }

    @Override
    public CollectedData query() {
        CollectedData collectedData = new CollectedData();

        try {
            // The addAll calls run only after all four reads succeed. If any read throws, the
            // method returns the CollectedData as constructed, with no rows from this call.
            LogProxy.d(SqliteCollectedDataDao.class.getSimpleName() + " query start");
            List<SessionStatus> sessionList = this.querySessionStatus();
            List<Event> eventList = this.queryEvent();
            List<Error> errorList = this.queryError();
            List<DeviceInfo> deviceList = this.queryDeviceInfo();

            // These sizes only feed the log line.
            int sessionRows = sessionList.size();
            int eventRows = eventList.size();
            int errorRows = errorList.size();
            int deviceRows = deviceList.size();

            int totalRows = sessionRows + eventRows + errorRows + deviceRows;
            LogProxy.d(SqliteCollectedDataDao.class.getSimpleName() + " query end, totalRows=" + totalRows + ", sessionRows=" + sessionRows + ", eventRows=" + eventRows + ", errorRows=" + errorRows + ", deviceRows=" + deviceRows);

            collectedData.getSessionList().addAll(sessionList);
            collectedData.getEventList().addAll(eventList);
            collectedData.getErrorList().addAll(errorList);
            collectedData.getDeviceList().addAll(deviceList);


        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return collectedData;
    }

    /**
     * Selects every column of every row with no selection or ordering, so rows come in whatever
     * order SQLite returns them.
     */
    private List<SessionStatus> querySessionStatus() {
        List<SessionStatus> sessionList = new LinkedList<>();

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // The lock covers only the query call; the rows are read from the cursor after the
            // synchronized block exits.
            synchronized (this.mSessionLock) {
                cursor = PlutoSqliteInstrumentation.query(db, "session_status", null, null, null, null, null, null);
            }
            // A null cursor or an empty table leaves the list empty. A do-while is used because
            // moveToFirst has already placed the cursor on the first row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SessionStatus sessionStatus = new SessionStatus();
                    // Column 0 is taken as _id, which relies on _id being the table's first column
                    // since all columns are selected. delete(CollectedData) later binds this
                    // value.
                    sessionStatus.set_id(cursor.getLong(0));
                    // getColumnIndex gives -1 for a missing column and the read then throws. The
                    // exception passes through finally, which still closes the cursor, up to
                    // query()'s catch.
                    sessionStatus.setSessionId(cursor.getString(cursor.getColumnIndex("session_id")));
                    sessionStatus.setSessionStatus(cursor.getInt(cursor.getColumnIndex("session_status")));
                    sessionStatus.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    sessionStatus.setAppVer(cursor.getString(cursor.getColumnIndex("app_ver")));
                    sessionStatus.setIsRegister(cursor.getInt(cursor.getColumnIndex("is_register")));
                    sessionStatus.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    sessionStatus.setTimeFormat(cursor.getString(cursor.getColumnIndex("time_format")));
                    sessionStatus.setIp(cursor.getString(cursor.getColumnIndex("ip")));
                    sessionStatus.setGps(cursor.getString(cursor.getColumnIndex("gps")));
                    sessionStatus.setNetworkType(cursor.getString(cursor.getColumnIndex("network_type")));
                    sessionStatus.setBattery(cursor.getInt(cursor.getColumnIndex("battery")));
                    sessionStatus.setRemainRam(cursor.getString(cursor.getColumnIndex("remain_ram")));

                    sessionList.add(sessionStatus);
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs on both normal return and exception, so the cursor is closed on every path once
            // it has been created.
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return sessionList;
    }

    /**
     * Reads login_his in the same pattern as querySessionStatus under mLoginHisLock, filling each
     * LoginHis from the camelCase and snake_case columns the insert writes.
     */
    private List<LoginHis> queryLoginHis() {
        List<LoginHis> loginHisList = new LinkedList<>();

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mLoginHisLock) {
                cursor = PlutoSqliteInstrumentation.query(db, "login_his", null, null, null, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    LoginHis loginHis = new LoginHis();
                    loginHis.set_id(cursor.getLong(0));
                    loginHis.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                    loginHis.setProvider(cursor.getString(cursor.getColumnIndex("provider")));
                    loginHis.setSessionId(cursor.getString(cursor.getColumnIndex("session_id")));
                    loginHis.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    loginHis.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    loginHis.setTimeFormat(cursor.getString(cursor.getColumnIndex("timeFormat")));

                    loginHisList.add(loginHis);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return loginHisList;
    }

    /**
     * Same pattern as querySessionStatus, on the event table under mEventLock.
     */
    private List<Event> queryEvent() {
        List<Event> eventList = new LinkedList<>();

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mEventLock) {
                cursor = PlutoSqliteInstrumentation.query(db, "event", null, null, null, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Event event = new Event();
                    // _id again comes from column 0. The separate "id" column is read by name on
                    // the next line.
                    event.set_id(cursor.getLong(0));
                    event.setId(cursor.getString(cursor.getColumnIndex("id")));
                    event.setAppVer(cursor.getString(cursor.getColumnIndex("app_ver")));
                    event.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                    event.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    event.setTimeFormat(cursor.getString(cursor.getColumnIndex("timeFormat")));
                    event.setValueMapStr(cursor.getString(cursor.getColumnIndex("value")));

                    eventList.add(event);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }


        return eventList;
    }

    /**
     * Same pattern as querySessionStatus, on the error table under mErrorLock.
     */
    private List<Error> queryError() {
        List<Error> errorList = new LinkedList<>();

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mErrorLock) {
                cursor = PlutoSqliteInstrumentation.query(db, "error", null, null, null, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Error error = new Error();
                    error.set_id(cursor.getLong(0));
                    error.setAppVer(cursor.getString(cursor.getColumnIndex("app_ver")));
                    error.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    error.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    error.setTimeFormat(cursor.getString(cursor.getColumnIndex("timeFormat")));
                    error.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
                    error.setValueMapStr(cursor.getString(cursor.getColumnIndex("value")));

                    errorList.add(error);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return errorList;
    }

    /**
     * Same pattern as querySessionStatus, on the device table under mDeviceInfoLock. Integer
     * fields use getInt and validSince uses getLong, matching how the insert stores them.
     */
    private List<DeviceInfo> queryDeviceInfo() {
        List<DeviceInfo> deviceInfoList = new LinkedList<>();

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mDeviceInfoLock) {
                cursor = PlutoSqliteInstrumentation.query(db, "device", null, null, null, null, null, null);
            }

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.set_id(cursor.getLong(0));
                    deviceInfo.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
                    deviceInfo.setCapacity(cursor.getString(cursor.getColumnIndex("capacity")));
                    deviceInfo.setCarrier(cursor.getString(cursor.getColumnIndex("carrier")));
                    deviceInfo.setChannelId(cursor.getString(cursor.getColumnIndex("channelId")));
                    deviceInfo.setCpu(cursor.getString(cursor.getColumnIndex("cpu")));
                    deviceInfo.setCpuCoreNumber(cursor.getInt(cursor.getColumnIndex("cpuCoreNumber")));
                    deviceInfo.setCpuFrequency(cursor.getInt(cursor.getColumnIndex("cpuFrequency")));
                    deviceInfo.setCurBattery(cursor.getInt(cursor.getColumnIndex("curBattery")));
                    deviceInfo.setLang(cursor.getString(cursor.getColumnIndex("lang")));
                    deviceInfo.setManufacturer(cursor.getString(cursor.getColumnIndex("manufacturer")));
                    deviceInfo.setModel(cursor.getString(cursor.getColumnIndex("model")));
                    deviceInfo.setNetwork(cursor.getString(cursor.getColumnIndex("network")));
                    deviceInfo.setRam(cursor.getString(cursor.getColumnIndex("ram")));
                    deviceInfo.setRemainRam(cursor.getString(cursor.getColumnIndex("remainRam")));
                    deviceInfo.setScreenHeight(cursor.getInt(cursor.getColumnIndex("screenHeight")));
                    deviceInfo.setScreenWidth(cursor.getInt(cursor.getColumnIndex("screenWidth")));
                    deviceInfo.setSystemVersion(cursor.getString(cursor.getColumnIndex("systemVersion")));
                    deviceInfo.setValidSince(cursor.getLong(cursor.getColumnIndex("validSince")));
                    deviceInfo.setValidSinceFormat(cursor.getString(cursor.getColumnIndex("validSinceFormat")));

                    deviceInfoList.add(deviceInfo);
                } while (cursor.moveToNext());
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return deviceInfoList;
    }

    @Override
    public int count() {
        try {
            int sessionCount = countSessionStatus();
            int eventCount = countEvent();
            int errorCount = countError();
            int deviceCount = countDeviceInfo();

            // The four counts are taken one after another, each under its own table's lock, so the
            // sum is not read under a single lock.
            int totalDataCount = sessionCount + eventCount + errorCount + deviceCount;

            LogProxy.d("totalDataCount=" + totalDataCount + ", sessionCount=" + sessionCount + ", eventCount=" + eventCount + ", errorCount=" + errorCount + ", deviceCount=" + deviceCount);
            return totalDataCount;
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return 0;
    }

    /**
     * count(*) yields a single row. The null or empty cursor check falls back to 0.
     */
    private int countSessionStatus() {
        int count = 0;
        String sql = " select count(*) from session_status";

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mSessionLock) {
                cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return count;
    }

    /**
     * Same pattern as countSessionStatus, on login_his under mLoginHisLock.
     */
    private int countLoginHis() {
        int count = 0;
        String sql = " select count(*) from login_his";

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mLoginHisLock) {
                cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return count;
    }

    /**
     * Same pattern as countSessionStatus, on the event table under mEventLock.
     */
    private int countEvent() {
        int count = 0;
        String sql = " select count(*) from event";

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mEventLock) {
                cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return count;
    }

    /**
     * Same pattern as countSessionStatus, on the error table under mErrorLock.
     */
    private int countError() {
        int count = 0;
        String sql = " select count(*) from error";

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mErrorLock) {
                cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return count;
    }

    /**
     * Same pattern as countSessionStatus, on the device table under mDeviceInfoLock. The cursor is
     * closed in finally whether or not rawQuery succeeds.
     */
    private int countDeviceInfo() {
        int count = 0;
        String sql = " select count(*) from device";

        SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (this.mDeviceInfoLock) {
                cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return count;
    }

}
