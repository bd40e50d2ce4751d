/*
 * Keeps a process-wide, set-once choice of whether the app uses Android's device-protected (direct
 * boot) storage, and routes contexts, file streams and data migration through that choice.
 * setDirectBootMode has to run first; until then both flags are false and every helper falls back
 * to the ordinary context or plain file paths. Boot storage is used only when the app opted in and
 * the device runs API 24 or later, which is also the level that
 * createDeviceProtectedStorageContext needs.
 */
package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Android 7.0 Boot目录工具类
 */
public class BootStorageUtil {

    private final static String TAG = "BootStorageUtil";
    private static boolean isSupportBoot = false;
    private static boolean isNeedMoveFile = false;
    /**
     * Makes the settings set-once: the first call with a non-null class wins, while a call with a
     * null class leaves this false so that a later call can still apply.
     */
    private static boolean haveSetMode = false;

    public BootStorageUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 应用需要在自身初始化配置，是否要开启直接启动模式
     * @param isSupport  是否要开启直接启动模式
     * @param cls  调用方的类，用于日志输出
     */
    synchronized public static void setDirectBootMode(boolean isSupport, Class cls) {
        setDirectBootMode(isSupport, false, cls);
    }

    /**
     * 应用需要在自身初始化配置，是否要开启直接启动模式
     * @param isSupport  是否要开启直接启动模式(仅限Android7.0以上)
     * @param isNeedMove 设置数据是否需要迁移。如果为false就是不用迁移
     * @param cls  调用方的类，用于日志输出
     */
    synchronized public static void setDirectBootMode(boolean isSupport, boolean isNeedMove, Class cls) {
        Logger.d(TAG, "应用自身初始化配置，是否要开启直接启动模式：" + isSupport + ",是否要迁移数据："+isNeedMove);
        // Repeated calls are ignored even with different values, e.g. setDirectBootMode(true)
        // followed by setDirectBootMode(false) leaves boot mode on.
        if (haveSetMode) {
            Logger.w(TAG, "setDirectBootMode 请勿重复设置");
            return;
        }
        if (cls==null){
            Logger.w(TAG, "setDirectBootMode 请设置类名");
            return ;
        }else{
            Logger.d(TAG, "setDirectBootMode 当前使用的类名 = " + cls.getName());
        }

        isSupportBoot = isSupport;
        isNeedMoveFile = isNeedMove;
        haveSetMode = true;
    }

    /**
     * 获取应用自身配置是否支持直接启动模式
     * @return 当前应用是否支持直接启动模式
     */
    public static boolean isAppSupportBoot() {
        Logger.d(TAG, "isAppSupportBoot 当前是否支持直接启动功能 isSupportBoot =" + isSupportBoot);
        return isSupportBoot;
    }


    /**
     * 当前设备是否大于等于SDK 24
     * @return true 表示设备是Nougat-7.0及以上版本
     */
    public static boolean isAndroidSdkAboveN(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 判断当前应用是否进入直接启动模式
     * @return true 表示当前应用需要使用boot机制
     */
    public static boolean isUseBootStorage() {
        // Both conditions are needed: the app's own choice and a platform that has
        // device-protected storage.
        if (isAppSupportBoot() && isAndroidSdkAboveN()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 智能获取存储目录的context
     * @param context 原生的context
     * @return 使用boot机制时是Boot存储的context，否则是原生的context
     */
    public static Context getStorageContext(Context context) {
        Context returnContext;
        if (context == null) {
            Logger.e(TAG,"getStorageContext context is null");
            return null;
        }
        if (isUseBootStorage()) {
            // Files, preferences and databases opened through this context live in
            // device-protected storage, which can be read before the user unlocks the device.
            returnContext = context.createDeviceProtectedStorageContext();
        } else {
            returnContext = context;
        }
        Logger.d(TAG,"== getStorageContext ==");
        return returnContext;
    }


    /**
     * 从原始的位置拷贝sharedPreference文件到新的位置。
     * 原地拷贝。
     *
     * @param context 原始的内部存储context
     * @param sharePreferenceName 需要迁移的sharePreference名称
     * @return true 迁移成功
     */
    public static boolean moveSharedPreferencesFrom(Context context, String sharePreferenceName) {
        Logger.d(TAG,"moveSharedPreferencesFrom ");
        boolean result = false;
        // A false result means either a failure or that nothing was attempted: a missing argument,
        // migration not requested, or boot storage off.
        if (context == null || TextUtils.isEmpty(sharePreferenceName)) {
            Logger.w(TAG,"moveSharedPreferencesFrom name or context is null");
            return result;
        }
        if (!isNeedMoveFile) {
            Logger.d(TAG,"moveSharedPreferencesFrom 无需迁移");
            return result;
        }
        if (isUseBootStorage()) {
            Logger.d(TAG,"sp moveSharedPreferencesFrom");
            // Called on the device-protected context, so the preferences move from the passed
            // context's ordinary storage into device-protected storage.
            result = getStorageContext(context).moveSharedPreferencesFrom(context, sharePreferenceName);
            Logger.d(TAG,"moveSharedPreferencesFrom " + result);
            if (!result) {
                Logger.w(TAG, "Failed to migrate shared preferences.");
            }
        } else {
            Logger.d(TAG,"moveSharedPreferencesFrom 无需迁移");
        }
        return result;
    }


    /**
     * 从原始的位置拷贝db文件到新的位置。
     * 原地拷贝。
     *
     * @param context 原始的内部存储context
     * @param dbName 需要迁移的db名称
     * @return true 迁移成功
     */
    public static boolean moveDatabaseFrom(Context context, String dbName) {
        Logger.d(TAG,"moveDatabaseFrom ");
        boolean result = false;
        if (context == null || TextUtils.isEmpty(dbName)) {
            Logger.w(TAG,"moveDatabaseFrom name or context is null");
            return result;
        }
        if (!isNeedMoveFile) {
            Logger.d(TAG,"moveDatabaseFrom 无需迁移");
            return result;
        }
        if (isUseBootStorage()) {
            Logger.d(TAG,"db moveDatabaseFrom");
            // Same rule as the preference move: the database moves from the passed context's
            // storage into the device-protected one, and false also covers the skipped cases.
            result = getStorageContext(context).moveDatabaseFrom(context, dbName);
            Logger.d(TAG,"moveDatabaseFrom " + result);
            if (!result) {
                Logger.w(TAG, "Failed to migrate db.");
            }
        } else {
            Logger.d(TAG,"moveDatabaseFrom 无需迁移");
        }
        return result;
    }


    /**
     * 获取文件输入流
     */
    public static FileInputStream getStorageFileInputStream(String filepath) throws FileNotFoundException {
        FileInputStream result = null;
        // An empty or null path gives null instead of throwing, so callers must check for null as
        // well as catch FileNotFoundException.
        if (TextUtils.isEmpty(filepath)) {
            Logger.w(TAG,"getStorageFileInputStream filepath is null");
            return null;
        }
        result = new FileInputStream(filepath);
        return result;
    }


    /**
     * 获取文件输入流
     * 使用boot机制时使用BootStorage下的路径
     */
    public static FileInputStream getStorageFileInputStream(Context context, String filepath) throws FileNotFoundException {
        FileInputStream result = null;
        if (TextUtils.isEmpty(filepath)) {
            Logger.w(TAG,"getStorageFileInputStream filepath is null");
            return null;
        }
        // Without a context the path is opened as given, even when boot storage is on.
        if (context == null) {
            Logger.w(TAG,"getStorageFileInputStream context is null");
            result = new FileInputStream(filepath);
            return result;
        }

        Logger.d(TAG,"== getStorageFileInputStream ==");

        if (isUseBootStorage()) {
            Logger.d(TAG,"getStorageFileInputStream 使用openFileInput");
            Context tmpContext = getStorageContext(context);
            // openFileInput takes a file name inside the context's files directory and rejects
            // names with path separators, so in boot mode filepath must be a bare name, while the
            // else branch treats it as a full path.
            result = tmpContext.openFileInput(filepath);
        } else {
            Logger.d(TAG,"getStorageFileInputStream 使用原始功能");
            result = new FileInputStream(filepath);
        }
        return result;
    }


    /**
     * 获取文件输出流
     * 使用boot机制时使用BootStorage下的路径
     *
     * @param filepath 当前需要存储的绝对路径
     * @param apend 是否追加模式
     * @return 返回创建的文件输出流
     */
    public static FileOutputStream getStorageFileOutputStream(Context context, String filepath, boolean apend) throws FileNotFoundException {
        FileOutputStream result = null;
        if (TextUtils.isEmpty(filepath)) {
            Logger.w(TAG,"getStorageFileInputStream filepath is null");
            return null;
        }
        if (context == null) {
            Logger.w(TAG,"getStorageFileInputStream context is null");
            result = new FileOutputStream(filepath, apend);
            return result;
        }

        Logger.d(TAG,"== getStorageFileInputStream ==");

        if (isUseBootStorage()) {
            Logger.d(TAG,"getStorageFileInputStream 使用openFileOutput");
            Context tmpContext = getStorageContext(context);
            // MODE_PRIVATE alone truncates an existing file, and adding MODE_APPEND writes at its
            // end; this matches the apend flag passed to FileOutputStream in the other branches.
            int mode = (apend == true) ? Context.MODE_PRIVATE|Context.MODE_APPEND : Context.MODE_PRIVATE;
            result = tmpContext.openFileOutput(filepath, mode);
        } else {
            Logger.d(TAG,"getStorageFileInputStream 使用原始功能");
            result = new FileOutputStream(filepath, apend);
        }
        return result;
    }

}
