/*
 * Decides whether external storage is usable and measures space on a file system path with StatFs,
 * returning 0 for an empty path. getSDCardPath yields the external cache directory with a trailing
 * separator, or "" when storage is unusable, which getAllBytes then reports as 0.
 */
package com.nd.apm.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.File;

/**
 * <p>SDCard工具类</p>
 *
 */
@Keep
public class SDCardUtils {

    /**
     * Throws on every construction, including through reflection.
     */
    private SDCardUtils() {//避免初始化工具类
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Usable when media is mounted, or when the primary external storage is built in rather than
     * removable.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !SDCardUtils.isExternalStorageRemovable();

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static boolean isExternalStorageRemovable() {
        // Before Gingerbread removability cannot be queried, so storage counts as removable and
        // only the mounted state decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * 获取外部缓存目录路径
     */
    public static String getSDCardPath(Context ctx) {
        File cacheDir = SDCardUtils.isSDCardEnable() ? ctx.getExternalCacheDir() : null;
        return cacheDir != null ? cacheDir.getAbsolutePath() + File.separator : "";
    }

    public static long getSDCardAllSize(Context ctx) {
        return SDCardUtils.isSDCardEnable() ? getAllBytes(getSDCardPath(ctx)) : 0;
    }

    public static long getFreeBytes(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        long blockSize = 0;
        long availableBlocks = 0;
        StatFs stat = new StatFs(filePath);
        // The long getters exist from API 18 and older levels use the int ones; e.g. 1000 free
        // blocks of 4096 bytes give 4,096,000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            availableBlocks = stat.getAvailableBlocks();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
        } else {
            blockSize = stat.getBlockSize();
        }
        return availableBlocks * blockSize;
    }

    public static long getAllBytes(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        StatFs sf = new StatFs(filePath);
        // Int block size and count are widened to long before multiplying, so large volumes do not
        // overflow int range.
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        return blockCount * blockSize;
    }
}
