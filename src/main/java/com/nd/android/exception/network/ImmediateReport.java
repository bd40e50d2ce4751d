/*
 * Sends one exception record given to the constructor, without the local database. queryContent
 * ignores both limits and wraps the fields and the current time in a one-element JSON array, which
 * AbsReport.doNet gzips and posts. The success and fail handlers have nothing stored to clean up.
 */
package com.nd.android.exception.network;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即上报，数据不缓存到本地
 */
public class ImmediateReport extends AbsReport {

    /**
     * Set once in the constructor and read by queryContent; any may be null.
     */
    String level;
    String logger;
    String message;
    String errorCode;
    String errorStack;
    String traceId;
    Map<String, Object> extras;

    public ImmediateReport(Context context, String host, ITask task, String level, String logger, String message, String errorCode, String errorStack, String traceId, Map<String, Object> extras) {
        super(context, host, task);
        this.level = level;
        this.logger = logger;
        this.message = message;
        this.errorCode = errorCode;
        this.errorStack = errorStack;
        this.traceId = traceId;
        this.extras = extras;
    }

    /**
     * query content
     */
    @Override
    protected String queryContent(Context context, int updateLimitCount, int updateLimitSize) {
        String jsonStr = null;
        if (context == null) {
            Logger.e(TAG, "context 为空，无法从数据库中获取数据");
            return jsonStr;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject item = new JSONObject();
        try {
            // The timestamp is taken when doNet runs, not when the error was raised.
            item.put("timestamp", System.currentTimeMillis());
            item.put("level", level);
            item.put("logger", logger);
            item.put("message", message);
            item.put("error_code", errorCode);
            item.put("error_stack", errorStack);
            item.put("trace_id", traceId);
            if (extras != null) {
                item.put("extras", map2JSONObject(extras));
            } else {
                // A null put removes the key, so no extras field is sent.
                item.put("extras", null);
            }
        } catch (JSONException e) {
            // After a JSONException the partly filled item is still sent.
            e.printStackTrace();
        }

        jsonArray.put(item);
        jsonStr = jsonArray.toString();
        return jsonStr;
    }

    @Override
    protected void dealUploadSuccess() throws Throwable {

    }

    @Override
    protected void dealUploadFail() {

    }

}
