/*
 * Stores and reads v-track binding events in SqliteHelper's v_track_binding_event table. Inserts
 * go through insertBindingEvent, which first asks isBindingEventExist about all five stored
 * fields, so a row equal on every field is not inserted again. insertBindingEvents loops over that
 * method and counts the successes. queryBindingEvents rebuilds each BindingEvent and parses the
 * path column back from a JSON array. Every method returns a neutral value (-1, 0, false or null)
 * when the helper is null.
 */
package com.nd.cloudatlas.persist.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.PathElement;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.vtrack.util.VTrackLog;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SQLite全埋点数据访问接口实现
 */
public class SqliteVTrackDao implements IVTrackDao {
    /**
     * Tag passed to VTrackLog for the duplicate warning.
     */
    private static final String LOGTAG = SqliteVTrackDao.class.getSimpleName();

    private SqliteHelper mSqliteHelper;

    public SqliteVTrackDao(SqliteHelper sqliteHelper) {
        mSqliteHelper = sqliteHelper;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long insertBindingEvent(BindingEvent bindingEvent) {
        // -1 means nothing was inserted. insertBindingEvents counts every other result as a
        // success.
        long insertId = -1;
        // Events that fail isLegal are rejected before any database access.
        if (mSqliteHelper == null || bindingEvent == null || !bindingEvent.isLegal()) {
            return insertId;
        }
        // 判断是不是已经存在
        if (isBindingEventExist(bindingEvent)) {
            VTrackLog.w(LOGTAG, "数据库中已存在" + bindingEvent);
            return insertId;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("activity_name", bindingEvent.getActivityName());
            values.put("event_name", bindingEvent.getEventName());
            values.put("event_code", bindingEvent.getEventCode());
            values.put("event_type", bindingEvent.getEventType());
            // The path is stored as the string from getPathString; queryBindingEvents expects that
            // string to be a JSON array when it reads it back.
            values.put("path", bindingEvent.getPathString());
            insertId = PlutoSqliteInstrumentation.insert(mSqliteHelper.getWritableDatabase(), SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, null, values);
        } catch (Exception e) {
            // Failures are logged and leave insertId at -1 instead of propagating.
            LogProxy.e(e.getMessage(), e);
        }

        return insertId;
    }

    @Override
    public int insertBindingEvents(List<BindingEvent> bindingEvents) {
        int insertCount = 0;
        // A null or empty list returns 0 without touching the database.
        if (mSqliteHelper == null || bindingEvents == null || bindingEvents.isEmpty()) {
            return insertCount;
        }
        long result;
        for (BindingEvent bindingEvent : bindingEvents) {
            result = insertBindingEvent(bindingEvent);
            // For example, three events where one fails isLegal and one is already stored give 1.
            // A duplicate within the list is also skipped, because the second copy finds the row
            // the first copy wrote.
            if (result != -1) {
                insertCount++;
            }
        }
        return insertCount;
    }

    @Override
    public int clearBindingEvents() {
        int result = 0;
        if (mSqliteHelper == null) {
            return result;
        }

        try {
            // A null where clause and null arguments select every row in the table; result stays 0
            // if the call throws.
            result = PlutoSqliteInstrumentation.delete(mSqliteHelper.getWritableDatabase(), SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, null, null);
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public List<BindingEvent> queryBindingEvents() {
        if (mSqliteHelper == null) {
            // Null differs from an empty list, which means the table was read and had no rows.
            return null;
        }
        List<BindingEvent> bindingEvents = new ArrayList<>();
        String path;
        Cursor cursor = null;
        try {
            // Reads all columns of all rows without ordering, so events come back in whatever
            // order SQLite returns them.
            cursor = PlutoSqliteInstrumentation.query(mSqliteHelper.getReadableDatabase(), SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BindingEvent bindingEvent = new BindingEvent();
                    bindingEvent.setActivityName(cursor.getString(cursor.getColumnIndex("activity_name")));
                    bindingEvent.setEventName(cursor.getString(cursor.getColumnIndex("event_name")));
                    bindingEvent.setEventCode(cursor.getString(cursor.getColumnIndex("event_code")));
                    bindingEvent.setEventType(cursor.getString(cursor.getColumnIndex("event_type")));
                    path = cursor.getString(cursor.getColumnIndex("path"));
                    // Stays null when the path column is null or is not a JSON array, so those
                    // events get a null path, not an empty list.
                    List<PathElement> pathElements = null;
                    if (path != null) {
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(path);
                            PathElement pathElement;
                            pathElements = new ArrayList<>();
                            // For example, a three-item array whose second item is not a JSON
                            // object keeps only the first element, because getJSONObject throws
                            // and the loop stops there.
                            try {
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    pathElement = new PathElement();
                                    pathElement = pathElement.createFromJSONObject(jsonArray.getJSONObject(index));
                                    // Items for which createFromJSONObject returns null are
                                    // skipped, and the loop continues.
                                    if (pathElement != null) {
                                        pathElements.add(pathElement);
                                    }
                                }
                            } catch (JSONException e) {
                                // 保留已解析的路径元素
                            }
                        } catch (JSONException e) {
                            // 路径无法解析时不设置路径
                        }
                    }
                    bindingEvent.setPath(pathElements);

                    bindingEvents.add(bindingEvent);

                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when reading a row throws. Exceptions other than
            // JSONException are not caught here and reach the caller.
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return bindingEvents;

    }

    @Override
    public boolean isBindingEventExist(BindingEvent bindingEvent) {
        boolean isExist = false;
        if (mSqliteHelper == null) {
            return isExist;
        }
        if (bindingEvent == null) {
            return isExist;
        }
        Cursor cursor = null;
        try {

            // Only _id is fetched because only the existence of a match matters. Each of the five
            // values is bound as a ? argument, not placed into the SQL text.
            cursor = PlutoSqliteInstrumentation.query(mSqliteHelper.getReadableDatabase(),
                    SqliteHelper.TABLE_V_TRACK_BINDING_EVENT,
                    new String[]{SqliteHelper._ID},
                    "activity_name = ? and event_name = ? and event_code = ? and event_type = ? and path = ? ",
                    new String[]{bindingEvent.getActivityName(), bindingEvent.getEventName(), bindingEvent.getEventCode(), bindingEvent.getEventType(), bindingEvent.getPathString()},
                    null, null, null);

            if (cursor != null) {
                // moveToFirst is true when at least one row matched, so one or many stored copies
                // both give true.
                if (cursor.moveToFirst()) {
                    isExist = true;
                }
            }
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return isExist;
    }
}
