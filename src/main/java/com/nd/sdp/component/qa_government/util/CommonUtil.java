/*
 * Static helpers shared by the component. They cover access to the application context,
 * connectivity checks, the current user's id and nickname, a 200 ms repeated-click guard,
 * reflective field writes, posting to the main thread, escaping LIKE patterns for SQLite, and the
 * loading-status event sent through the JS bridge. The methods are independent; the only state
 * they keep is a cached main-thread Handler and the time of the last accepted click.
 */
package com.nd.sdp.component.qa_government.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.sdp.component.qa_government.QAJsBridge;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.reflect.Field;
import java.util.List;

public class CommonUtil {
    public static final String CS_DENTRYID_MARK = "download?dentryId=";
    /**
     * Created on first use by runOnUiThread and rebuilt if a post fails.
     */
    private static Handler handler;

    public static Context getContext() {
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }

    // 判断手机是否联网
    public static boolean JudgeNetWorkStatus() {
        // Returns true only when there is an active network and it reports itself available. A
        // missing context yields false.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context == null)
            return false;
        ConnectivityManager conManager =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        // 判断网络状态
        return networkInfo != null && networkInfo.isAvailable();
    }

    //获取当前用户ID
    public static long getCurrentUserId() {
        // Returns 0 when no user is signed in or a NullPointerException is raised while reading
        // the user.
        long uId = 0L;
        try {
            UCManager uCManager = UCManager.getInstance();
            if (uCManager != null && uCManager.getCurrentUser() != null && uCManager.getCurrentUser().getUser() != null) {
                uId = uCManager.getCurrentUser().getUser().getUid();
            }
        } catch (java.lang.NullPointerException e) {
            Log.e("Sam", "CommonUtils getCurrentUserId ", e);
        }
        return uId;
    }

    //获取当前用户名称
    public static String getCurrentUserName() {
        // Returns an empty string under the same conditions in which getCurrentUserId returns 0.
        String uName = "";
        try {
            UCManager uCManager = UCManager.getInstance();
            if (uCManager != null && uCManager.getCurrentUser() != null && uCManager.getCurrentUser().getUser() != null) {
                uName = uCManager.getCurrentUser().getUser().getNickName();
            }
        } catch (java.lang.NullPointerException e) {
            Log.e("Sam", "CommonUtils getCurrentUserId ", e);
        }
        return uName;
    }

    private static long lastClickTime;

    /**
     * synchronized, so concurrent callers share lastClickTime. A rejected click does not update
     * it, so the window is measured from the last accepted click. Example: clicks at 1000, 1150
     * and 1250 ms return false, true and false, because 1250 - 1000 = 250 is not below 200.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        //做防暴击处理 200毫秒内不能重复点击
        if (time - lastClickTime < 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * clzPath names the class that declares the field, which can be a superclass of ins. Only the
     * three caught exceptions give false; a value of the wrong type raises an
     * IllegalArgumentException, which reaches the caller.
     */
    public static boolean setField(Object ins, String clzPath, String name, Object value) {
        try {
            Class<?> clz = Class.forName(clzPath);
            Field field = clz.getDeclaredField(name);
            field.setAccessible(true);
            field.set(ins, value);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // post() returns false when the looper cannot accept the message. The cached handler is
        // then dropped, and the call recurses to build a new one and try again.
        boolean isPost = handler.post(runnable);
        if (!isPost) {
            handler = null;
            runOnUiThread(runnable);
        }
    }

    /**
     * 检查当前WIFI状态
     *
     * @param context
     * @return 如果连接上WIFI，返回true，否则返回false
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network is connected and its type is Wi-Fi.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();
            return activeNetInfo != null
                    && activeNetInfo.isConnected()
                    && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * Escapes LIKE wildcards with '/' as the escape character and doubles single quotes for SQL
     * string literals, so the query must declare ESCAPE '/'. '/' is doubled first so the slashes
     * added later are not escaped again. Example: "a_b'c" becomes "a/_b''c".
     */
    public static String sqliteEscape(String keyWord) {
        keyWord = keyWord.replace("/", "//");
        keyWord = keyWord.replace("'", "''");
        keyWord = keyWord.replace("[", "/[");
        keyWord = keyWord.replace("]", "/]");
        keyWord = keyWord.replace("%", "/%");
        keyWord = keyWord.replace("&", "/&");
        keyWord = keyWord.replace("_", "/_");
        keyWord = keyWord.replace("(", "/(");
        keyWord = keyWord.replace(")", "/)");
        return keyWord;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Sends loading_status as 1 or 0 together with the caller's type; BaseAudioPlayer uses type 2
     * for audio downloads.
     */
    public static void triggerLoadEvent(boolean loading, int loadingType) {
        MapScriptable param = new MapScriptable();
        param.put("loading_status", loading ? 1 : 0);
        param.put("loading_type", loadingType);
        AppFactory.instance().getIApfEvent().triggerEvent(AppFactory.instance().getIApfApplication().getApplicationContext(),
                QAJsBridge.EVENT_LOADING_STATUS, param);
    }
}
