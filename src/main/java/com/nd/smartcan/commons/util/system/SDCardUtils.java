/*
 * Locates app directories on external storage: a folder named after the package under the root
 * that Tools reports, and a logs folder under the directory Tools.getFileOrBoot returns for
 * "smartcan". Both methods return null when the context is missing.
 */
package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

public final class SDCardUtils {

    private SDCardUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("该类不能被实例化...");
    }

    private static final String TAG = "SDCardUtils";

    /**
     * 获取SD卡有效的挂载点
     *
     * @return SD卡挂载点，没有可用的挂载点返回Null
     */
    public static File getSDPath() {
        Logger.d(TAG, "SDCARD SDCardUtils getSDPath");
        return Tools.getSDRootDir();
    }

    public static String getAppRootSdCardDir(Context context) {
        Logger.d(TAG, "SDCARD SDCardUtils getAppRootSdCardDir");
        if (context == null) {
            Logger.w(TAG, "getAppRootSdCardDir context 参数是空");
            return null;
        }

        File sdRootFile = getSDPath();
        Logger.d(TAG, "getAppRootSdCardDir sdRootFile = " + sdRootFile);
        if (sdRootFile == null) {
            Logger.w(TAG, "getAppRootSdCardDir sd卡不可用");
            return null;
        }
        String appPackageName = context.getPackageName();
        // For example, a root of /sdcard and package com.example.app give /sdcard/com.example.app.
        String wantPath = sdRootFile.getPath() + File.separator + appPackageName;
        File wantCreateDir = new File(wantPath);

        if (!wantCreateDir.exists()) {
            boolean result = wantCreateDir.mkdirs();
            // Null when the directory could not be created; an existing directory is returned
            // without checking that it is writable.
            if (!result) {
                return null;
            }
        }

        return wantCreateDir.getPath();
    }

    public static String getLogDirPath(Context context) {

        if (context == null) {
            Logger.w(TAG, "getAppRootSdCardDir context 参数是空");
            return null;
        }

        try{
            Logger.d("BootStorageUtil","SDCardUtils getLogDirPath");
            File fileRoot = Tools.getFileOrBoot(context,"smartcan");

            // Gives an empty string here, null on an exception and a path otherwise, so callers
            // need to handle both empty and null.
            if (fileRoot == null){
                Logger.d(TAG,"smartcanFileDir 路径为空");
                return "";
            }

            File logsDir = new File(fileRoot + File.separator +"logs");
            if (!logsDir.exists()){
                // The logs path is returned whether or not mkdirs succeeds.
                logsDir.mkdirs();
            }
            return logsDir.getPath();
        }catch (Exception e){
            Log.e(TAG, "sd卡不可用 "+e.getMessage());
        }

        return null;

    }
}
