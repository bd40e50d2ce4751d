package com.nd.android.flower.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class CacheFileUtils {

    /**
     * 获取缓存文件夹路径
     *
     * @param ctx 调用方Context
     * @return cache folder path
     */
    public static String getCacheDirPath(Context ctx) {
        // A null cache dir gives "", and getBackpackFilePath then resolves "backpack" against the
        // working directory.
        File fCacheDir = ctx.getCacheDir();
        return fCacheDir == null ? "" : appendSeparator(fCacheDir.getAbsolutePath());
    }

    /**
     * 如果strDir中不带路径分隔符，就添加路径分隔符
     *
     * @param strDir 目录路径
     * @return String
     */
    private static String appendSeparator(String strDir) {
        // Empty paths stay empty, and paths that already end in a separator are not changed. For
        // example, "/data/cache" becomes "/data/cache/".
        if (!TextUtils.isEmpty(strDir) && !strDir.endsWith(File.separator)) {
            strDir += File.separator;
        }

        return strDir;
    }


    /**
     * 获取Backpack相关Cache文件存储路径
     * 子路径：/backpack/[name][ext]
     *
     * @param name 文件名
     * @param ext  扩展名
     * @return String
     */
    public static String getBackpackFilePath(Context context, String name, String ext) {
        String strCacheDir = getCacheDirPath(context);
        File dir = new File(strCacheDir, "backpack");
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the returned path may point into a directory that
            // does not exist.
            dir.mkdirs();
        }

        // name and ext are joined as given, so ext must include its own dot, as in "a" plus ".amr"
        // giving "a.amr".
        File file = new File(dir, name + ext);
        return file.getAbsolutePath();
    }
}
