/*
 * Gates, stores and uploads reported business exceptions. canStore applies a per-logger,
 * per-error-code rate limit using an in-memory list of recent entries, and storeException writes
 * an accepted exception as a row of table_report_exception on a background executor. The upload
 * methods hand data to an AbsReport, while deleteEarlierData trims the table to its newest rows.
 * All state is static and shared by every caller: setUploadHost must run before canStore accepts
 * anything, and the report field makes an upload call skip while another one is running. gzip,
 * map2Byte and the network checks are helpers for storing and sending.
 */
package com.nd.android.exception;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.exception.network.AbsReport;
import com.nd.android.exception.network.ImmediateReport;
import com.nd.android.exception.network.ReportFactory;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

public class ExceptionReporterUtils {
    private static final String TAG = "ExceptionReporterUtils";

    /**
     * Recent accepted exceptions, each a map with a "time" key (Long millis) and an "exception"
     * key, read by canStore's one-minute window; it is locked on itself when changed.
     */
    private static List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private static String uid;
    private static String uploadHost = null;
    /**
     * Default 300; it is only kept and returned here, and setRequestLimit accepts positive values
     * only.
     */
    private static int requestLimit = 300;

    private static int initLimit = 30;

    private static boolean sEnableNoWifi = true;//是否允许无Wifi情况下上报
    /**
     * Non-null only while an upload started here is running; both upload methods skip their work
     * while it is set.
     */
    private static AbsReport report = null;

    /**
     * Executor for database inserts; set by setExecutor or created lazily on the first
     * storeException call.
     */
    private static Executor sExecutor;

    public ExceptionReporterUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getUid() {
        // Returns "" instead of null when no user id is set, so callers need no null check.
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    protected static void setUid(String userId) {
        // Empty ids are ignored, so once the uid is set it can be replaced but never cleared.
        if (!TextUtils.isEmpty(userId)) {
            uid = userId;
        }
    }

    public static boolean issEnableNoWifi() {
        return sEnableNoWifi;
    }

    /**
     * 判断是否允许保存异常信息到数据库，即内容是否超过一些默认的配置规则，比如同一logger同一error_code一分钟内不能超过5个
     *
     * @param exception 异常信息
     * @return 是：可以保存；否：不允许保存
     */
    public static boolean canStore(@NonNull BusinessException exception) {
        // Checks run in order: no context, then a null exception, then no upload host; each
        // rejects without touching the list.
        if (!ContextProvider.hasContext()) {
            Logger.e(TAG, "exception upload doesn't initial");
            return false;
        }

        if (null == exception) {
            return false;
        }

        if (TextUtils.isEmpty(uploadHost)) {
            Logger.w(TAG, "还没有设置异常上报地址或者当前环境不支持异常上报，不允许存储异常信息。" +
                    "为了提升初始化效率，组件初始化期间（还没设置host），不允许上报异常日志。");
            return false;
        }
        // With fewer than five entries the window is not checked at all, and the entry is stamped
        // with the current time.
        if (list.size() < 5) {
            add2List(exception);
            return true;
        }
        int count = 0;
        long current = System.currentTimeMillis();
        synchronized (list) {
            // One pass both counts and prunes: entries older than 60 seconds are removed, and only
            // younger entries matching both logger and error code are counted.
            Iterator<Map<String, Object>> it = list.iterator();
            while (it.hasNext()) {
                Map<String, Object> tmpMap = it.next();
                // Example: an entry stored at t = 1000 ms is still counted at 60999 and removed at
                // 61000.
                if (current - (Long) tmpMap.get("time") < 60 * 1000) {
                    String logger = ((BusinessException) tmpMap.get("exception")).getLogger();
                    String errorCode = ((BusinessException) tmpMap.get("exception")).getErrorCode();
                    if (TextUtils.equals(logger, exception.getLogger()) && TextUtils.equals(errorCode, exception.getErrorCode())) {
                        count++;
                    }
                } else {
                    it.remove();
                }
            }
        }

        // The check is count >= 5, so at most five matching entries are accepted inside the minute;
        // the sixth is the first one rejected. For example, with five matches already stored,
        // count is 5 and the new one is dropped.
        if (count >= 5) {
            Logger.w(TAG, "同一个logger同一个error_code，一分钟内不得超过5个，否则就丢弃");
            return false;
        } else {
            // Reuses the time taken before the scan, so the new entry and the window check share
            // one timestamp.
            add2List(exception, current);
            return true;
        }
    }

    /**
     * 封装所需的apm字段
     *
     * @param extrasMap 额外参数map
     * @return 处理额外参数map返回byte
     */
    private static byte[] extras2Byte(Context context, Map<String, Object> extrasMap) {
        if (null == extrasMap) {
            // A null map is replaced, so the three version fields are always added and map2Byte
            // never sees an empty map here.
            extrasMap = new HashMap();
        }
        extrasMap.put("apm_target_os_ver", Build.VERSION.RELEASE);
        extrasMap.put("apm_target_ver_code", AppUtils.getAppVersionCode(context));
        extrasMap.put("apm_target_ver_name", AppUtils.getAppVersionName(context));
        return map2Byte(extrasMap);
    }

    public static void storeException(@NonNull final Context context, @NonNull final BusinessException exception) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法存储异常信息");
            return;
        }
        if (null == exception) {
            Logger.e(TAG, "exception 为空，无法存储异常信息");
            return;
        }
        if (sExecutor == null) {
            Logger.i(TAG, "未检测到外部传入的线程池，由异常服务自己创建线程池");
            // Lazy creation; a later setExecutor call replaces it for the stores that follow.
            sExecutor = RxSchedulers.getSingleExecutorService();
        }

        sExecutor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    // Runs on the executor thread, so the caller returns before the row is
                    // written, and write failures are only logged.
                    SQLiteDatabase db = DatabaseHelper.instance(context).getWritableDatabase();
                    // After the leading null, the eight bound values follow the table's column
                    // order; the stored time is when the row is written, not when the exception
                    // was reported.
                    PlutoSqliteInstrumentation.execSQL(db, "insert into table_report_exception values(null, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{
                            exception.getTraceId(),
                            exception.getErrorCode(),
                            exception.getErrorStack(),
                            extras2Byte(context, exception.getExtras()),
                            exception.getLevel(),
                            exception.getLogger(),
                            exception.getMessage(),
                            System.currentTimeMillis()
                    });
                } catch (Throwable throwable) {
                    // Every Throwable is caught, so a failed insert never escapes the Runnable; a
                    // full disk gets its own warning.
                    if (throwable instanceof SQLiteFullException) {
                        Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + throwable.getMessage());
                    } else {
                        Logger.w(TAG, "设其他错误: " + throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Appends one window entry under the list lock; canStore calls it after accepting, and any
     * direct caller's entries also count toward the limit.
     */
    public static void add2List(BusinessException exception, long time) {
        Map<String, Object> tmpMap = new HashMap<String, Object>();
        tmpMap.put("time", time);
        tmpMap.put("exception", exception);
        synchronized (list) {
            list.add(tmpMap);
        }
    }

    public static void add2List(BusinessException exception) {
        add2List(exception, System.currentTimeMillis());
    }

    /**
     * Uses Java serialization, so every value in the map must be serializable; otherwise the
     * IOException is logged and null is returned, as it is for a null or empty map.
     */
    public static byte[] map2Byte(Map<String, Object> map) {
        byte[] tmp = null;
        if (map != null && !map.isEmpty()) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ObjectOutputStream os = new ObjectOutputStream(out);
                os.writeObject(map);
                os.flush();
                tmp = out.toByteArray();
                os.close();
                out.close();
            } catch (IOException e) {
                Logger.w(TAG, "IOException, e = " + e.getMessage());
            }
        }
        return tmp;
    }

    static void setEnableNoWifi(boolean enableNoWifi) {
        // Read back through issEnableNoWifi; it is true until set otherwise.
        sEnableNoWifi = enableNoWifi;
    }

    //同步
    static void uploadWithNetwork(Context context) {
        if (report == null) {//已有上报进行中时跳过
            // report is reset to null as soon as doUpload returns, so a call skipped meanwhile is
            // not queued or retried.
            report = ReportFactory.newInstance(context, getUploadHost(), null);
            if (report != null) {
                report.doUpload();
            } else {
                // With no report from the factory, nothing is sent and the table is trimmed to its
                // newest 10000 rows.
                deleteEarlierData(context, 10000);
            }
            report = null;
        }
    }

    static void uploadWithImmediate(Context context, String level, String logger, String message, String errorCode, String errorStack, String traceId, Map<String, Object> extras) {
        if (report == null) {//已有上报进行中时跳过
            // Sends one exception built from the arguments rather than from stored rows.
            report = new ImmediateReport(context, getUploadHost(), null, level, logger, message, errorCode, errorStack, traceId, extras);
            report.doUpload();
            report = null;
        }
    }


    /**
     * Kept in memory only, so it is 0 after each process start until setLastUploadTime runs.
     */
    static long lastUploadMillis = 0L;

    public static long getLastUploadTime(@NonNull Context context) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法获取上次上报时间");
            return 0L;
        }
        // The context is only checked for null; the value comes from lastUploadMillis.
        return lastUploadMillis;
    }

    public static boolean setLastUploadTime(@NonNull Context context) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法设置上次上报时间");
            return false;
        }
        lastUploadMillis = System.currentTimeMillis();
        return true;
    }

    //网络是否可用，true：可用，false：不可用
    public static boolean isNetworkConnected(@NonNull Context context) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法判断网络是否可用，返回失败");
            return false;
        }
        boolean res = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives false, the same as a disconnected one.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if ((networkInfo != null)) {
                res = networkInfo.isConnected();
            }
        }
        return res;
    }

    //Wifi是否可用，true：可用，false：不可用
    public static boolean isWifiConnected(@NonNull Context context) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法判断wifi是否可用，返回失败");
            return false;
        }
        boolean res = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if ((networkInfo != null)) {
                // True only when the active network is Wi-Fi and connected; a connected mobile
                // network gives false.
                res = (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) && networkInfo.isConnected();
            }
        }
        return res;
    }

    /**
     * 已不再使用，始终返回false。
     */
    @Deprecated
    public static boolean setHost(String amHost) {
        return false;
    }

    static boolean setUploadHost(String host) {
        Logger.i(TAG, "设置异常信息上传地址，host = " + host);
        // An empty host leaves the previous host in place, and until a host is set canStore
        // rejects every exception.
        if (TextUtils.isEmpty(host)) {
            Logger.w(TAG, "设置失败，host为空");
            return false;
        }
        uploadHost = host;
        return true;
    }


    //压缩io流
    public static File gzip(@NonNull Context context, @NonNull String str) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法压缩");
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            Logger.e(TAG, "str 为空，无法压缩");
            return null;
        }

        String fileName = "upload_exception.gz";
        File file = null;

        BufferedReader br = null;
        BufferedOutputStream out = null;
        try {
            // str.getBytes uses the platform default charset, and the reader decodes it back with
            // the same default.
            br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(str.getBytes())));
            //写gzip
            file = new File(ContextProvider.adapter(context).getFilesDir().getAbsolutePath(), fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file)));
            String tmp = "";
            out.write(tmp.getBytes());
            Logger.i(TAG, "开始写压缩文件...");
            int ch = 0;
            // Encodes one char at a time; a high surrogate is joined with the next char so the
            // pair is encoded as one code point instead of two replacement characters.
            while ((ch = br.read()) != -1) {
                String s = String.valueOf((char) ch);
                if (Character.isHighSurrogate((char) ch)) {
                    int low = br.read();
                    if (low != -1) {
                        s += (char) low;
                    }
                }
                out.write(s.getBytes());
            }
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "UnsupportedEncodingException, e = " + e.getMessage());
            file = null;
        } catch (FileNotFoundException e) {
            Logger.w(TAG, "FileNotFoundException, e = " + e.getMessage());
            file = null;
        } catch (IOException e) {
            Logger.w(TAG, "IOException, e = " + e.getMessage());
            file = null;
        } finally {
            closeBufferedReader(br);
            // Closing the output finishes the GZIP stream and writes its trailer, so the returned
            // file is complete only after this step.
            closeBufferedReader(out);
        }
        return file;
    }

    /**
     * Both overloads close quietly, logging and swallowing any Throwable so cleanup cannot replace
     * the method's result.
     */
    static void closeBufferedReader(BufferedReader in) {
        if (in != null) {
            try {
                in.close();
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.w(TAG, "closeBufferedReader, e = " + e.getMessage());
            }
        }
    }

    static void closeBufferedReader(BufferedOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.w(TAG, "closeBufferedReader, e = " + e.getMessage());
            }
        }
    }

    /**
     * 删除数据库中最早的数据，只保留最新的limit条
     *
     * @param limit 保留的最大条数
     */
    public static void deleteEarlierData(@NonNull Context context, long limit) {
        if (null == context) {
            Logger.e(TAG, "context 为空，无法删除早期数据");
            return;
        }
        if (limit <= 0) {
            Logger.e(TAG, "limit 不合法，无法删除早期数据");
            return;
        }
        // Example: 10500 rows with limit 10000 gives i = 500, so the 500 rows with the smallest
        // _id are deleted; at or below the limit nothing happens.
        long i = DatabaseHelper.instance(context).getCount() - limit;
        if (i > 0) {
            SQLiteDatabase db = DatabaseHelper.instance(context).getWritableDatabase();
            try {
                PlutoSqliteInstrumentation.execSQL(db, "delete from table_report_exception where _id in (select _id from table_report_exception"
                        + " order by _id asc limit 0," + i + ")");
                // VACUUM rebuilds the database file so the pages freed by the delete go back to
                // storage.
                PlutoSqliteInstrumentation.execSQL(db, "VACUUM");
            } catch (Throwable throwable) {
                // Errors are only logged; if the delete fails, the rows stay.
                if (throwable instanceof SQLiteFullException) {
                    Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + throwable.getMessage());
                } else if (throwable instanceof SQLiteDiskIOException) {
                    Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteDiskIOException : " + throwable.getMessage());
                } else {
                    Logger.w(TAG, "其他错误 " + throwable.getMessage());
                }
            }
        }
    }

    public static String getUploadHost() {
        return uploadHost;
    }

    public static void setExecutor(Executor executor) {
        sExecutor = executor;
    }

    public static boolean setRequestLimit(int limit) {
        Logger.i(TAG, "设置异常信息请求时限，limit = " + limit);
        if (limit <= 0) {
            Logger.w(TAG, "limit的值不是正数");
            return false;
        }
        requestLimit = limit;
        return true;
    }

    public static int getRequestLimit() {
        return requestLimit;
    }
}
