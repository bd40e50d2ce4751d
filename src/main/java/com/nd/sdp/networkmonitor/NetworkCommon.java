/*
 * Static helpers for recorded requests. They give a coarse Wifi or Mobile label, queue a
 * NetworkRecord for storage on a shared executor, cache the app name, and map a request failure to
 * one of Config's error codes. calStatusCode uses isSocketECONNRESET and message text to pick
 * codes that no exception type distinguishes.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.collect.SaveInDatabaseThread;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class NetworkCommon {

    static String appName = "";

    public NetworkCommon() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null context falls back to the one stored by ApmHttpNetworkMonitorPlugin.register; if that
     * is also null the result is empty. Non-empty results are "Wifi" or "Mobile", not the Config
     * constants.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            context = ApmHttpNetworkMonitorPlugin.getContext();
        }
        if (context == null) {
            return "";
        }
        return AppUtils.isWifi(context) ? "Wifi" : "Mobile";
    }

    public static void save(final NetworkRecord networkRecord) {
        // Returns once the task is queued; SaveInDatabaseThread writes the record on a thread from
        // RxSchedulers' multi executor.
        RxSchedulers.getMultiExecutorService().execute(new SaveInDatabaseThread(networkRecord));
    }

    public static String getAppName() {
        Context context = null;
        try {
            // Looks the name up only while the cached value is empty. After a failure the value
            // stays "unknown" and is not looked up again.
            if (TextUtils.isEmpty(appName)) {
                appName = AppUtils.getAppName(context);
            }
        } catch (Exception e) {
            appName = "unknown";
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * A null throwable forces ERROR_STATUS_CODE. Any other status is returned unchanged, and only
     * the generic code is refined. For example, an UnknownHostException with 1000 yields 2001,
     * while the same exception with 404 still yields 404. An exception type not listed keeps 1000.
     */
    public static int calStatusCode(Throwable throwable, int statusCode) {
        if (throwable == null) {
            statusCode = Config.ERROR_STATUS_CODE;
        } else if (statusCode == Config.ERROR_STATUS_CODE) {
            if (throwable instanceof IOException) {
                // The message checks come first and return directly, so a SocketException carrying
                // the reset text gets 2004 even when it is also a ConnectException.
                if (isSocketECONNRESET(throwable)) {
                    return Config.ERROR_STATUS_CODE_SOCKET_ECONNRESET;
                }
                String throwCause = throwable.getMessage();
                if (throwable != null && null != throwCause) {
                    if (throwCause.contains("ftruncate failed: ENOENT (No such file or directory)")) {
                        return Config.ERROR_STATUS_CODE_SOCKET_ENOENT;
                    }
                }
            }

            if (throwable instanceof UnknownHostException) {
                statusCode = Config.ERROR_STATUS_CODE_UNKNOWNHOST;
            } else if (throwable instanceof SocketTimeoutException) {
                statusCode = Config.ERROR_STATUS_CODE_SOCKET_TIMEOUT;
            } else if (throwable instanceof ConnectException) {
                statusCode = Config.ERROR_STATUS_CODE_SOCKET_CONNECTION;
            } else if (throwable instanceof MalformedURLException) {
                statusCode = Config.ERROR_STATUS_CODE_MALFORMEDURL;
            } else if (throwable instanceof SSLException) {
                statusCode = Config.ERROR_STATUS_CODE_SSL;
            }
        }
        return statusCode;
    }

    /**
     * Matches only a SocketException whose message contains the reset text. A null message throws
     * inside the try and is reported as false.
     */
    public static boolean isSocketECONNRESET(Throwable throwable) {
        boolean result = false;
        try {
            if (throwable != null && throwable instanceof SocketException) {
                String throwCause = throwable.getMessage();
                if (throwCause.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                    result = true;
                }
            }
        } catch (Exception ignored) {

        }
        return result;
    }
}
