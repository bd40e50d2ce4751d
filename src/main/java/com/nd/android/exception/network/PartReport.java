/*
 * Uploads only those stored records in table_report_exception whose level equals ExcLevel.FATAL's
 * string form, oldest first. queryContent binds that level as a query parameter and reads up to
 * updateLimitCount matching rows in ascending _id order. It rebuilds each row as a JSON object
 * with its extras deserialized, and stops once the running byte size passes updateLimitSize,
 * leaving count as the number of leading rows consumed. After a successful post, dealUploadSuccess
 * deletes that many matching rows from the front of the same order, so it relies on count from the
 * query just before it. Rows of other levels are never read or deleted here.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExcLevel;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部分数据上报，只上报Fatal级别
 */
public class PartReport extends AbsReport {
    public PartReport(Context context, String host, ITask task) {
        super(context, host, task);
    }

    @Override
    protected String queryContent(Context context, int updateLimitCount, int updateLimitSize) {
        String jsonStr = null;
        if (context == null) {
            Logger.e(TAG, "context 为空，无法从数据库中获取数据");
            return jsonStr;
        }

        // A non-positive limit or size returns null, which doNet treats as nothing to send.
        if (updateLimitCount <= 0) {
            Logger.e(TAG, "limit 不合法，无法从数据库中获取数据");
            return jsonStr;
        }

        if (updateLimitSize <= 0) {
            Logger.e(TAG, "size 不合法，无法从数据库中获取数据");
            return jsonStr;
        }

        //按_id顺序从数据库中查询Fatal级别的异常记录
        SQLiteDatabase database = DatabaseHelper.instance(context).getReadableDatabase();
        String sql = "select * from " + "table_report_exception";
        // The level is bound through the "?" placeholder rather than concatenated.
        sql += " where " + "level" + " = ? ";
        sql += " order by " + "_id" + " asc";
        sql += " limit " + updateLimitCount;
        Cursor cursor = null;
        try {
            // On SQLiteFullException the cursor stays null, null is returned and count keeps its
            // earlier value.
            cursor = PlutoSqliteInstrumentation.rawQuery(database, sql, new String[]{ExcLevel.FATAL.toString()});
        } catch (SQLiteFullException e) {
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
        }

        JSONArray jsonArray = new JSONArray();
        if (cursor != null) {
            int totalLength = 0;
            // Reset on each query, since dealUploadSuccess deletes exactly this many fatal rows.
            count = 0;
            while (cursor.moveToNext()) {
                try {
                    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    String level = cursor.getString(cursor.getColumnIndex("level"));
                    String logger = cursor.getString(cursor.getColumnIndex("logger"));
                    String message = cursor.getString(cursor.getColumnIndex("message"));
                    String error_code = cursor.getString(cursor.getColumnIndex("error_code"));
                    String error_stack = cursor.getString(cursor.getColumnIndex("error_stack"));
                    String trace_id = cursor.getString(cursor.getColumnIndex("trace_id"));
                    // A null blob leaves extras null; otherwise it is read back as a serialized
                    // Map.
                    byte[] extras_bytes = cursor.getBlob(cursor.getColumnIndex("extras"));

                    Map<String, Object> extras = null;
                    if (extras_bytes != null) {
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(extras_bytes);
                        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                        extras = (Map<String, Object>) objectInputStream.readObject();
                    }

                    JSONObject item = new JSONObject();
                    item.put("timestamp", timestamp);
                    item.put("level", level);
                    item.put("logger", logger);
                    item.put("message", message);
                    item.put("error_code", error_code);
                    item.put("error_stack", error_stack);
                    item.put("trace_id", trace_id);
                    if (extras != null) {
                        item.put("extras", map2JSONObject(extras));
                    } else {
                        // A null put removes the key, so the item has no extras field.
                        item.put("extras", null);
                    }
                    // The overflowing row is neither counted nor sent, and stays for the next
                    // report; a row too large to go even alone is counted, so it is deleted
                    // instead of blocking every later report.
                    totalLength += item.toString().getBytes().length;
                    // Sizes are encoded bytes of each item alone. With a limit of 80000 and items
                    // of 50000 bytes, the totals are 50000 then 100000: one row is sent and count
                    // is 1.
                    if (totalLength <= updateLimitSize) {
                        count++;
                        jsonArray.put(item);
                    } else {
                        if (jsonArray.length() == 0) {
                            count++;
                        }
                        break;
                    }

                } catch (IOException e) {
                    Logger.w(TAG, "IOException, e = " + e.getMessage());
                    // Undecodable rows are counted but not sent, so a successful upload deletes
                    // them too.
                    count++;
                } catch (ClassNotFoundException e) {
                    Logger.w(TAG, "ClassNotFoundException, e = " + e.getMessage());
                    count++;
                } catch (JSONException e) {
                    Logger.w(TAG, "JSONException, e = " + e.getMessage());
                    count++;
                }
            }
            Logger.i(TAG, "totalLength = " + totalLength);
            PlutoSqliteInstrumentation.cursorClose(cursor);
            // With no fatal rows this is "[]", which doNet still posts.
            jsonStr = jsonArray.toString();
        }
        return jsonStr;
    }

    /**
     * deal upload success
     *
     * @throws Throwable
     */
    @Override
    protected void dealUploadSuccess() throws Throwable {
        try {
            //数据库中删除对应数据
            SQLiteDatabase database = DatabaseHelper.instance(ctx).getWritableDatabase();
            // The subquery applies the same level filter and _id order as the query, so it deletes
            // the rows that were read; count 0 deletes nothing.
            String sql = "delete from " + "table_report_exception" + " where " + "_id" + " in (";
            sql += " select " + "_id" + " from " + "table_report_exception";
            sql += " where " + "level" + " = ? ";
            sql += " order by " + "_id" + " asc";
            sql += " limit 0," + count + ")";
            PlutoSqliteInstrumentation.execSQL(database, sql, new String[]{ExcLevel.FATAL.toString()});
            Logger.i(TAG, "异常上传成功，共上传 " + count + " 条数据");
        } catch (SQLiteFullException e) {
            // doNet catches this, prints it and skips saving the last upload time.
            throw new Exception("SQLiteFullException Exception");
        }
    }

    /**
     * deal upload fail
     */
    @Override
    protected void dealUploadFail() {

    }

}
