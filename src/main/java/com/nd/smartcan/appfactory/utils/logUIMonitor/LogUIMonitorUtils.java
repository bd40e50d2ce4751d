/*
 * Helpers for the UI monitoring feature: sending a file to the current user through an IM event,
 * reporting a slow-operation exception, capturing the main thread's stack and listing log files.
 * sendFile2IM depends on setUcLoginData having stored login data with a Long under "uid"; until
 * then the user id reads as 0 and nothing is sent. getLogFile lists a directory under the same
 * smartcan root that ConfigLog and UIMonitorEventsSave write into, so passing
 * UIMonitorEventsSave.LIGHTAPP_LOG_DIR_NAME returns the UI monitor logs.
 */
package com.nd.smartcan.appfactory.utils.logUIMonitor;

import android.os.Looper;
import android.text.TextUtils;

import com.nd.android.exception.ExcLevel;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUIMonitorUtils {
    private static final String TAG = LogUIMonitorUtils.class.getSimpleName();

    private static final String KEY_IM_SEND_CONTENT_TYPE = "content_type";
    private static final String KEY_IM_SEND_MSG_TYPE = "type";
    private static final String KEY_IM_SEND_MSG_CONTENT = "message";
    private static final String KEY_IM_SEND_CONTENT = "content";
    private static final String KEY_IM_SEND_FILE = "file";
    private static final String KEY_IM_SEND_NAME = "name";
    private static final String KEY_IM_SEND_SIZE = "size";
    private static final String KEY_IM_SEND_LOCOL_PATH = "local_path";
    private static final String KEY_IM_SEND_MSG_URI = "URI";
    private static final String VALUE_IM_SEND_FILE = "FILE";
    private static final String IM_SEND_MESSAGE = "event_ims_message_post";
    private static final String SMARTCAN_DIR_NAME = "smartcan";
    /**
     * Login data set by setUcLoginData and read only by getUserId; it is null until set.
     */
    private static MapScriptable sData;

    public LogUIMonitorUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a one-element JSON array holding {content:{file:{local_path}, name, size},
     * content_type:"FILE"}. It fires this as the event_ims_message_post event, addressed to the
     * user's own uid with type 1. It returns true once the event is triggered, which says nothing
     * about delivery. It returns false for a null or non-regular file, uid 0 or a JSON error.
     */
    @SuppressWarnings("unchecked")
    public static boolean sendFile2IM(File file) {

        boolean flag = false;
        if (file != null && file.isFile()) {
            if (getUserId() == 0) {
                Logger.e(TAG, "sendFile2IM  获取用户 uid 失败");
            } else {
                JSONArray mailContent = new JSONArray();
                JSONObject messageType = new JSONObject();
                try {
                    JSONObject content = new JSONObject();
                    content.put(KEY_IM_SEND_LOCOL_PATH, file.getPath());
                    JSONObject contentFile = new JSONObject();
                    contentFile.put(KEY_IM_SEND_FILE, content);
                    contentFile.put(KEY_IM_SEND_NAME, file.getName());
                    contentFile.put(KEY_IM_SEND_SIZE, file.length());
                    messageType.put(KEY_IM_SEND_CONTENT, contentFile);
                    messageType.put(KEY_IM_SEND_CONTENT_TYPE, VALUE_IM_SEND_FILE);
                    mailContent.put(messageType);
                } catch (JSONException e) {
                    Logger.e(TAG, "sendFile2IM  json解析失败" + e.getMessage());
                    return flag;
                }
                MapScriptable<String, Object> data = new MapScriptable<>();
                // The uid goes in URI as a string, so the message is addressed to the logged-in
                // user.
                data.put(KEY_IM_SEND_MSG_URI, String.valueOf(getUserId()));
                data.put(KEY_IM_SEND_MSG_TYPE, 1);
                data.put(KEY_IM_SEND_MSG_CONTENT, mailContent.toString());
                AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(), IM_SEND_MESSAGE, data);
                flag = true;
            }
        } else
            Logger.e(TAG, "sendFile2IM()    file  is null or not file");
        return flag;
    }

    private static final String KEY_EXCEPTION_UPLOADER_TIMECOST = "time_cost";
    private static final String KEY_EXCEPTION_UPLOADER_STACTTRACE = "stack_trace";
    private static final String KEY_EXCEPTION_UPLOADER_PRINT = "print";

    /**
     * Uploads only when time_cost is positive and both texts are non-empty; otherwise it returns
     * false without calling ExceptionUtils. Every report is sent with the same component name,
     * code 1016 and WARN level.
     */
    public static boolean uploaderException(long time_cost, String stack_trace, String print) {
        boolean flag = false;
        if (time_cost > 0 && !TextUtils.isEmpty(stack_trace) && !TextUtils.isEmpty(print)) {
            Map<String, Object> datas = new HashMap<>();
            datas.put(KEY_EXCEPTION_UPLOADER_TIMECOST, time_cost);
            datas.put(KEY_EXCEPTION_UPLOADER_STACTTRACE, stack_trace);
            datas.put(KEY_EXCEPTION_UPLOADER_PRINT, print);
            flag = ExceptionUtils.uploadException("maincomponentgradle", 1016, null, ExcLevel.WARN, null, datas);
        }
        return flag;
    }

    /**
     * Reads the main looper's thread stack from whichever thread calls it, one frame per line with
     * the most recent call first.
     */
    public static String getMainStackTrace() {
        StringBuilder builder = new StringBuilder();
        Looper looper = Looper.getMainLooper();
        StackTraceElement[] stack = looper.getThread().getStackTrace();
        for (StackTraceElement s : stack) {
            builder.append(s.toString()).append("\n");
        }
        return builder.toString();
    }

    /**
     * Returns null for an empty name, a missing storage root or a path that is not a directory,
     * and an empty list for a directory with nothing in it.
     */
    public static List<String> getLogFile(String name) {
        List<String> files = null;
        if (!TextUtils.isEmpty(name)) {
            Logger.d("BootStorageUtil", "LogUIMonitorUtils getLogFile");
            File mSmartcanFileDir = Tools.getExternalFileOrBoot(AppFactory.instance().getApplicationContext(), SMARTCAN_DIR_NAME);
            if (mSmartcanFileDir == null) {
                Logger.d(TAG, "getLogFile 路径获取失败");
            } else {
                File mLogDir = new File(mSmartcanFileDir + File.separator + name);
                if (!mLogDir.exists() || !mLogDir.isDirectory())
                    Logger.e(TAG, "读取日志目录出错");
                else {
                    files = new ArrayList<String>();
                    File[] children = mLogDir.listFiles();
                    for (File file : children != null ? children : new File[0]) {
                        files.add(file.getPath());
                    }
                    // Full paths within one directory sort by file name, so reversing puts the
                    // newest timestamp-named file first.
                    Collections.sort(files);//从小到大排序
                    Collections.reverse(files);//从大到小
                }
            }
        }
        return files;
    }

    public static void setUcLoginData(MapScriptable data) {
        sData = data;
    }

    private static long getUserId() {
        long uid = 0;
        if (sData != null) {
            // The unboxing requires the value under "uid" to be a Long.
            uid = (Long) sData.get("uid");
        }
        return uid;
    }
}
