/*
 * Uploads stored exception records from table_report_exception, oldest first. queryContent reads
 * up to updateLimitCount rows in ascending _id order and rebuilds each as a JSON object,
 * deserializing the extras blob with Java serialization. It stops once the running byte size
 * passes updateLimitSize, leaving count as the number of leading rows consumed. After a successful
 * post, dealUploadSuccess deletes that many rows from the front of the same _id order, so it
 * depends on count from the query just before it. A failed upload leaves the table unchanged.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.nd.android.exception.DatabaseHelper;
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
 * 完全上报
 */
public class FullReport extends AbsReport {

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param host    主机域名
     * @param task    回调函数
     */
    public FullReport(Context context, String host, ITask task) {
        super(context, host, task);
    }

    /**
     * 查询内容
     */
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

        //按_id顺序从数据库中查询异常记录
        SQLiteDatabase database = DatabaseHelper.instance(context).getReadableDatabase();
        // updateLimitCount is an int already checked positive, so the concatenated limit is a
        // plain positive number.
        String sql = "select * from " + "table_report_exception";
        sql += " order by " + "_id" + " asc";
        sql += " limit " + updateLimitCount;
        Cursor cursor = null;
        try {
            // If the query throws SQLiteFullException the cursor stays null, null is returned and
            // count keeps its earlier value.
            cursor = PlutoSqliteInstrumentation.rawQuery(database, sql, null);
        } catch (SQLiteFullException e) {
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
        }

        JSONArray jsonArray = new JSONArray();
        if (cursor != null) {
            int totalLength = 0;
            // Reset on each query, since dealUploadSuccess deletes exactly this many rows.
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
                    // extras is stored as a serialized Map; a null blob leaves extras null.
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
                        // JSONObject.put with a null value removes the key, so the item has no
                        // extras field at all.
                        item.put("extras", null);
                    }
                    // Size is counted in encoded bytes of each item alone, without the array's
                    // brackets and commas. With a limit of 80000 and items of 30000 bytes each,
                    // totals run 30000, 60000, 90000: two rows go and count is 2.
                    totalLength += item.toString().getBytes().length;
                    // count is incremented only for rows that are sent, so the row that overflows
                    // stays in the table for the next upload; a row too large to go even alone is
                    // counted, so it is deleted instead of blocking every later upload.
                    if (totalLength <= updateLimitSize) {
                        jsonArray.put(item);
                        count++;
                    } else {
                        if (jsonArray.length() == 0) {
                            count++;
                        }
                        break;
                    }

                } catch (IOException e) {
                    // A row that cannot be decoded is counted but not sent, so a successful upload
                    // deletes it too.
                    Logger.w(TAG, "IOException, e = " + e.getMessage());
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
            // With no rows this is "[]", which is not empty, so doNet still posts it.
            jsonStr = jsonArray.toString();
        }
        return jsonStr;
    }

    /**
     * 处理上传成功
     *
     * @throws Throwable
     */
    @Override
    protected void dealUploadSuccess() throws Throwable {
        try {
            //数据库中删除对应数据
            SQLiteDatabase database = DatabaseHelper.instance(ctx).getWritableDatabase();
            // The subquery picks the first count _ids in ascending order, matching the rows the
            // query read; with count 0 nothing is deleted.
            String sql = "delete from " + "table_report_exception" + " where " + "_id" + " in (";
            sql += "select " + "_id" + " from " + "table_report_exception";
            sql += " order by " + "_id" + " asc";
            sql += " limit 0," + count + ")";
            PlutoSqliteInstrumentation.execSQL(database, sql);
            Logger.i(TAG, "异常上传成功，共上传 " + count + " 条数据");
        } catch (SQLiteFullException e) {
            // doNet catches this, prints it and skips saving the last upload time.
            throw new Exception("SQLiteFullException Exception");
        }
    }

    /**
     * 处理上传失败
     */
    @Override
    protected void dealUploadFail() {
    }
}
