/*
 * Singleton enum that reports download retries and successful retries to data collection as JSON
 * under the "appfactoryfile" event with the IM_DOWNLOADER tag. init must be called first, because
 * both logging methods return silently while no context is held. Each record has a "request"
 * object with the url, the headers, the try count and a "sysInfo" object built from EventUtil. A
 * retry record also carries the error's stack trace, the current time and the current uid.
 * Failures while building or sending a record are printed and never thrown back to the downloader.
 */
package com.nd.module_im.common.helper;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nd.android.sdp.dm.log.DownloaderLogger;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.datacollection.EventUtil;
import com.nd.module_im.IMGlobalVariable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件下载器数据采集
 */
@Keep
@Deprecated
public enum CSDownloadLogger implements DownloaderLogger {
    INSTANCE;

    /**
     * Holds the application context rather than the caller's context, so this singleton never pins
     * an activity; null means init has not run.
     */
    private Context mContext;
    private static final String TAG = "IM_DOWNLOADER";

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void logRetry(String url, Map<String, String> header, Throwable error, int retriedTimes) {
        // Without a context neither system info nor data collection is available, so the event is
        // dropped.
        if (mContext == null) {
            return;
        }

        try {
            JSONObject requestJsonObject = new JSONObject();

            JSONObject reqJsonObj = new JSONObject();
            reqJsonObj.put("url", url);

            JSONObject headerJsonObject = mapToJsonObject(header);
            if (headerJsonObject != null) {
                reqJsonObj.put("headers", headerJsonObject);
            }

            reqJsonObj.put("try_times", retriedTimes);
            reqJsonObj.put("date", System.currentTimeMillis());
            reqJsonObj.put("uid", IMGlobalVariable.getCurrentUid());
            requestJsonObject.put("request", reqJsonObj);

            // "error" holds the full stack-trace text of the failure that caused the retry.
            requestJsonObject.put("error", Log.getStackTraceString(error));
            JSONObject sysInfoJsonObject = mapToJsonObject(EventUtil.getSysInfo(mContext));
            if (sysInfoJsonObject != null) {
                requestJsonObject.put("sysInfo", sysInfoJsonObject);
            }

            DataCollection.methodTracing(mContext, "appfactoryfile", TAG, requestJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    private JSONObject mapToJsonObject(@Nullable Map<String, ?> map) throws JSONException {
        if (map == null) {
            return null;
        }
        JSONObject headerJsonObject = new JSONObject();
        for (String key : map.keySet()) {
            headerJsonObject.put(key, map.get(key));
        }
        return headerJsonObject;
    }

    @Override
    public void logRetrySuccess(String url, HashMap<String, String> headers, int retryTimes) {
        if (mContext == null) {
            return;
        }

        try {
            // Despite its name this is the top-level record: "sysInfo" and "request" both sit at
            // its root, the same layout as logRetry but without error, date or uid.
            JSONObject sysInfoJsonObject = new JSONObject();

            JSONObject reqJsonObj = new JSONObject();
            reqJsonObj.put("url", url);

            JSONObject headerJsonObject = mapToJsonObject(headers);
            if (headerJsonObject != null) {
                reqJsonObj.put("headers", headerJsonObject);
            }

            reqJsonObj.put("try_times", retryTimes);
            // "lastStatus" marks that the final retry succeeded.
            reqJsonObj.put("lastStatus", "success");
            JSONObject sysInfo = mapToJsonObject(EventUtil.getSysInfo(mContext));
            if (sysInfo != null) {
                sysInfoJsonObject.put("sysInfo", sysInfo);
            }

            sysInfoJsonObject.put("request", reqJsonObj);

            DataCollection.methodTracing(mContext, "appfactoryfile", TAG, sysInfoJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
