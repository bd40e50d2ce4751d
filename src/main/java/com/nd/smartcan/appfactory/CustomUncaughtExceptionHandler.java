/*
 * Installs itself as the process default uncaught-exception handler, and persists a crash flag and
 * user id in the "exception" SharedPreferences. The next startup can then learn that the previous
 * run crashed and open a safe-mode upgrade page. setup must run early; it is skipped for
 * debuggable builds unless debugSafeMode finds /sdcard/fck. Construction caches the stored flag
 * for this process and then clears it on disk. A crash writes the flag together with the uid last
 * given to setUid, and then hands the exception to the previously installed handler. unInstall
 * stops later crashes from writing the flag.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ApfGreyUpdateUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.io.File;

import org.json.JSONException;

/**
 * 未捕获的异常处理类
 * 1 记录崩溃标志,下次启动时可据此进入安全模式
 * 2 之后交给原来的默认处理器处理
 */

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    static final String PREF_NAME = "exception";
    static final String KEY_HAS_CRASH = "crashed";
    static final String KEY_UID = "uid";
    /**
     * Holds the flag read at startup for the whole process, even after the stored copy is cleared
     * in the constructor.
     */
    private boolean mIsLastStartupCrashedCache = false;
    private Long mUid = Long.valueOf(0);
    private static final String TAG = "CustomUncaughtException";

    private Context mContext;

    private static final String ENV_CLIENT = "env_client";
    private static final String UPDATE_HOST = "update_host";
    private static final String STAGE = "stage";

    Thread.UncaughtExceptionHandler mDefaultHandler;

    SharedPreferences mPref;

    /**
     * Static, and reset in the constructor, so unInstall affects the single instance's crash
     * handling.
     */
    private static boolean mIsUninstall = false;

    /**
     * 安全模式升级页面的启动次数
     */
    static volatile int mCount = 0;

    CustomUncaughtExceptionHandler(Context context) {
        mContext = context;

        // The previous handler is captured before replacing it, so uncaughtException can still
        // delegate to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mIsUninstall = false;

        Context storageContext = BootStorageUtil.getStorageContext(mContext);
        BootStorageUtil.moveSharedPreferencesFrom(mContext, CustomUncaughtExceptionHandler.PREF_NAME);
        if (storageContext == null) {
            Logger.e(TAG, "CustomUncaughtExceptionHandler ctx is null");
            storageContext = mContext;
        }
        mPref = storageContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mIsLastStartupCrashedCache = mPref.getBoolean(KEY_HAS_CRASH, false);
        mUid = mPref.getLong(KEY_UID, 0);
        // Trace: a crashing run stores true; the next startup caches true and stores false; if
        // that run ends cleanly, the third startup reads false.
        if (mIsLastStartupCrashedCache) {
            setCrashFlag(false);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 在刚进入application的时就初始化
     */
    private static volatile CustomUncaughtExceptionHandler sInstance = null;

    public static void setup(Context context) {
        if (context == null) {
            Logger.i(TAG, "setup: context is null. skip");
            return;
        }

        // Debuggable builds skip installation unless the debug directory exists, so crashes there
        // never set the flag.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && !debugSafeMode()) {
            //不在Debug版本中使用
            Logger.i(TAG, "setup: debug version.skip");
            return;
        }

        Log.i(TAG, "setup: ...");

        // Only the first successful call creates the handler; later contexts are ignored.
        if (sInstance == null) {
            synchronized (CustomUncaughtExceptionHandler.class) {
                if (sInstance == null) {
                    Log.i(TAG, "setup: new instance");
                    sInstance = new CustomUncaughtExceptionHandler(context);
                } else {
                    Log.i(TAG, "setup: instance exists.Do nothing");
                }
            }
        }
    }

    /**
     * 设置进入危险区标志
     *
     * @param flag true: 进入;false:退出
     */
    synchronized void setCrashFlag(boolean flag) {
        Log.i(TAG, "setCrashFlag: flag:" + flag);
        // commit writes before returning, unlike apply, so the flag and uid are stored before the
        // crash is passed on; mUid is written with every flag change.
        boolean ret = mPref.edit().putBoolean(KEY_HAS_CRASH, flag).putLong(KEY_UID, mUid).commit();
        if (!ret) {
            Log.e(TAG, "preference-commit-error");
        }
    }

    public static synchronized void setUid(Long uid) {
        if (sInstance != null) {
            // The new uid reaches storage only at the next setCrashFlag call.
            sInstance.mUid = uid;
        }
    }

    /**
     * 上次启动是否有崩溃.
     * * @return true/false
     */
    public static boolean isLastStartupCrashed() {
        // Returns false when setup was skipped, e.g. in debuggable builds.
        return sInstance == null ? false : sInstance.mIsLastStartupCrashedCache;
    }

    /**
     * 获取上个崩溃的uid
     *
     * @return uid
     */
    public static Long getCrashUid() {
        return sInstance == null ? Long.valueOf(0) : sInstance.mUid;
    }

    /**
     * 标记为已卸载,之后的崩溃不再写入崩溃标志
     */
    public static void unInstall() {
        Log.i(TAG, "unInstall: ...");
        if (sInstance == null) {
            Log.i(TAG, "unInstall: no instance. Do nothing");
        } else {
            // Takes effect only if an instance exists; otherwise the call changes nothing.
            mIsUninstall = true;
            Log.i(TAG, "unInstall: ... ok");
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.d(TAG, "uncaughtException catched ...");
        // In a run started after a crash, the stored flag was already cleared and is not set
        // again. A crash in that safe-mode run therefore leaves the next startup normal.
        if (!mIsLastStartupCrashedCache) {
            //if has crashed,Do not update
            if (!mIsUninstall) {
                setCrashFlag(true);
            }
        } else {
            Log.e(TAG, "catch exception in safe-mode");
            e.printStackTrace();
        }

        if (mDefaultHandler == null) {
            Log.w(TAG, "uncaughtException()  mDefaultHandler is null");
        } else {
            // Delegation happens whether or not the flag was written.
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 在Application的onCreate方法中添加该方法,可以在debug版本中给出独特的debug功能
     * <p/>
     * adb shell
     * mkdir sdcard/fck
     * mkdir sdcard/fck/app
     */
    public static void debugMakeCrashAtAppCreate() {
        // Throws only when the directory exists on external storage, letting a debug build force a
        // crash during app creation.
        File f = new File("/sdcard/fck/app");
        if (f.exists()) {
            Log.d(TAG, "debugMakeCrashAtAppCreate: make nullPointer Exception");
            throw new NullPointerException("make nullPointer Exception");
        } else {
            Log.d(TAG, "debugMakeCrashAtAppCreate: do nothing");
        }
    }

    /**
     * 在Container的onCreate方法中添加该方法,可以在debug版本中给出独特的debug功能
     * <p/>
     * adb shell
     * mkdir sdcard/fck
     * mkdir sdcard/fck/ctn
     */
    public static void debugMakeCrashAtContainer() {
        File f = new File("/sdcard/fck/ctn");
        if (f.exists()) {
            Log.d(TAG, "debugMakeCrashAtContainer: make nullPointer Exception");
            throw new NullPointerException("make nullPointer Exception");
        } else {
            Log.d(TAG, "debugMakeCrashAtContainer: do nothing");
        }
    }

    /**
     * 用于调试的进入安全模式参数
     *
     * @return true/false
     */
    static boolean debugSafeMode() {
        boolean ret = false;
        File f = new File("/sdcard/fck");
        // Requires a directory; a plain file at that path does not enable safe mode.
        if (f.exists() && f.isDirectory()) {
            ret = true;
            Log.d(TAG, "debugSafeMode?: yes");
        } else {
            Log.d(TAG, "debugSafeMode?: no");
        }
        return ret;
    }

    /**
     * 启动安全模式的升级页面
     */
    @UiThread
    public static void gotoSafeModeUpgradePage(@Nullable Activity atvt) {
        if (sInstance != null) {
            Log.d(TAG, "gotoSafeModeUpgradePage: ");
            sInstance.triggerSafeModeUpgradeUI(atvt);
        }
    }

    void triggerSafeModeUpgradeUI(@Nullable Activity atvt) {
        String className = "com.nd.apf.update.ui.UpgradeOnCrashActivity";
        Class<?> clazz = null;
        try {
            // Looked up by name, so when the upgrade activity is not in the app this logs and
            // returns without launching.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (clazz == null) {
            Log.d(TAG, "triggerSafeModeUpgradeUI: no class UpgradeOnCrashActivity");
            return;
        }

        // Counts only launches where the activity class was found.
        mCount++;
        Intent intent;

        if (atvt != null) {
            intent = new Intent(atvt, clazz);
        } else {
            // CLEAR_TASK with NEW_TASK also removes the existing task's activities before the
            // upgrade page starts.
            intent = new Intent(mContext, clazz);
            //添加这个标记，是因为不在activity的context中需要
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        try {
            // If building the update URL or parameters throws JSONException, the extras are left
            // unset and the page is still launched.
            String updateUrl = ApfGreyUpdateUtils.getGreyUpdateUrl(mContext);
            String updateParam = ApfGreyUpdateUtils.getGreyUpdateParams(mContext);
            intent.putExtra("update_url", updateUrl);
            intent.putExtra("update_param", updateParam);
        } catch (JSONException e) {
            Log.w(TAG, "catch JSONException : " + e.getMessage());
        }

        if (atvt != null) {
            atvt.startActivity(intent);
        } else {
            mContext.startActivity(intent);
        }
    }
}
