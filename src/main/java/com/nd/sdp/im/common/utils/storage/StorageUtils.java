package com.nd.sdp.im.common.utils.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.Locale;

/**
 * 推荐使用{@link IMStorageUtil}
 */
public final class StorageUtils {

    /**
     * Cached after the first non-empty result and never refreshed, even if the storage state later
     * changes.
     */
    private static String mSdCardPath = null;

    /**
     * 判断SDCard是否存在，为避免每次都判断sd卡状态，将结果保存下来提高效率
     */
    private static Boolean mSdCardExist = null;

    public StorageUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取外部缓存目录
     *
     * @param context 上下文对象
     * @return 如果外部存储不存在或处于被移除状态，则返回null，否则返回 外部存储下的子目录
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 获取外部文件目录
     *
     * @param context 上下文对象
     * @return 如果外部存储不存在或处于被移除状态，则返回null，否则返回 外部存储下的子目录
     */
    public static File getExternalFileDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    /**
     * 获取SD卡路径
     * @return 返回SdCard路径，若无内存卡则返回空字符串 */
    public static String getSdCardPath() {
        // The value comes from the cached mount state, yet getExternalCacheDir can still return
        // null here, in which case an empty string is returned.
        File cacheDir = isSdCardExist() ? getExternalCacheDir(EnvironmentProxy.getContext()) : null;
        return cacheDir == null ? "" : cacheDir.toString();
    }

    /**
     * 判断SDCard是否存在
     * <p/>
     * 为避免每次都判断sd卡状态，将结果保存下来提高效率
     * @return SDCard是否存在
     * 
     * @deprecated 推荐使用{@link IMStorageUtil}
     */
    @Deprecated
    public static boolean isSdCardExist() {

        if (null == mSdCardExist) {
            // Evaluated once per process, so mounting or unmounting the card afterwards is not
            // seen.
            mSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
        return mSdCardExist.booleanValue();
    }

    private static String getRealSdCardCacheDirPath(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // Only this branch guarantees a trailing separator; the branch for older versions
            // returns the path without one.
            return getExternalCacheDir(ctx) == null ? "" : makesureFileSepInTheEnd(getExternalCacheDir(ctx).getPath());
        } else {
            if (!isSdCardExist()) {
                return "";
            }
            return String.format(Locale.getDefault(), getExternalCacheDir(ctx).getAbsolutePath());
        }
    }

    /**
     * 获取SD卡路径(要求以分隔符\结尾)
     * @param ctx
     * @return sd卡路径
     */
    public static String getSDCardCacheDir(Context ctx) {
        // An empty result is not cached, so the lookup is retried on every call until storage is
        // available.
        if (TextUtils.isEmpty(mSdCardPath)) {
            mSdCardPath = getRealSdCardCacheDirPath(ctx);
        }
        return mSdCardPath;
    }

    public static String makesureFileSepInTheEnd(String strDir) {
        // Null or empty input is returned unchanged; for example, "/a" becomes "/a/" and "/a/"
        // stays as it is.
        if (!TextUtils.isEmpty(strDir)) {
            if (!strDir.endsWith(File.separator)) {
                strDir += File.separator;
            }
            return strDir;
        }
        return strDir;
    }
}
