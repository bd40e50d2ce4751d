/*
 * Gives IM its storage directories. Each of the four media getters asks the context for its
 * app-specific external files directory of one standard type (downloads, pictures, music, movies).
 * When that is null, it falls back to getIMStorageCacheDir, which prefers the external cache over
 * the internal cache and creates an "imfile" subfolder there. generateAbsolutePath builds a file
 * inside a given directory and, on request, numbers the name through renameOnConflict until no
 * existing file matches.
 */
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
* IM 文件存储目录：下载文件、图片、音频、视频，
* 外部存储目录不可用时使用 IM 缓存目录
*/
@Keep
public final class  IMStorageUtil {

    private static final String IM_FILE = "imfile";

    private IMStorageUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 下载文件
     *
     * @param ctx context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getDownloadsFileDir(@NonNull Context ctx) {
        // Context.getExternalFilesDir returns null when shared storage is not available, which is
        // the only case that triggers the fallback below.
        File file = StorageUtils.getExternalFileDir(ctx, Environment.DIRECTORY_DOWNLOADS);
        if (file == null) {
            // After this fallback, downloads, pictures, audio and video all share the single
            // imfile folder, so names from different types can meet in one directory.
            file = getIMStorageCacheDir(ctx);
        }
        return file;
    }

    /**
     * 图片
     *
     * @param ctx context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getPicturesFileDir(@NonNull Context ctx) {
        File file = StorageUtils.getExternalFileDir(ctx, Environment.DIRECTORY_PICTURES);
        if (file == null) {
            file = getIMStorageCacheDir(ctx);
        }
        return file;
    }

    /**
     * 音频（包括用户上传的）
     *
     * @param ctx  context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getAudiosFileDir(@NonNull Context ctx) {
        File file = StorageUtils.getExternalFileDir(ctx, Environment.DIRECTORY_MUSIC);
        if (file == null) {
            file = getIMStorageCacheDir(ctx);
        }
        return file;
    }

    /**
     * 视频（包括用户上传的）
     *
     * @param ctx  context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getVideosFileDir(@NonNull Context ctx) {
        File file = StorageUtils.getExternalFileDir(ctx, Environment.DIRECTORY_MOVIES);
        if (file == null) {
            file = getIMStorageCacheDir(ctx);
        }
        return file;
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getDownloadsCacheDir(@NonNull Context ctx) {
        // The four cache getters ignore the media type and return the same imfile directory.
        return getIMStorageCacheDir(ctx);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getPicturesCacheDir(@NonNull Context ctx) {
        return getIMStorageCacheDir(ctx);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getAudiosCacheDir(@NonNull Context ctx) {
        return getIMStorageCacheDir(ctx);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getVideosCacheDir(@NonNull Context ctx) {
        return getIMStorageCacheDir(ctx);
    }

    /**
     * 根据文件夹名称及文件名称生成绝对文件
     *
     * @param dir      文件夹名称
     * @param fileName 文件名称
     * @param needReName 如果存在重名,是否需要重命名
     * @return
     */
    public static File generateAbsolutePath(@NonNull File dir, @NonNull String fileName,boolean needReName) {
        if (!dir.exists()) {
            // The directory is created first so that the exists() checks below test against a real
            // folder.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (needReName) {
            int number = 0;
            // Tries suffixes 1, 2, 3 and so on until one is free. For example, if "a.jpg" and
            // "a(1).jpg" both exist, number reaches 2 and the result is "a(2).jpg". With
            // needReName false, an existing file is returned as is.
            while (file.exists()) {
                number++;
                String tempName = renameOnConflict(fileName, number);
                file = new File(dir, tempName);
            }
        }
        return file;
    }

    /**
     * 文件重名处理
     *
     * @param name 文件名称
     * @param number 1,2,3...
     * @return
     */
    private static String renameOnConflict(String name, int number) {
        String renamed;
        StringBuilder buildName = new StringBuilder();
        // The last dot is used, so "x.tar.gz" becomes "x.tar(1).gz", and ".nomedia" (dot at 0)
        // becomes "(1).nomedia". A name with no dot, such as "notes", gets the suffix at the end:
        // "notes(1)".
        int dot = name.lastIndexOf(".");
        if (dot > -1) {
            buildName.append(name.substring(0, dot))
                    .append("(" + number + ")")
                    .append(name.substring(dot));
            renamed = buildName.toString();
        } else {
            renamed = name + "(" + number + ")";
        }

        return renamed;
    }

    public static File getIMStorageCacheDir(@NonNull Context ctx) {
        // External cache is preferred. The internal Context.getCacheDir is used only when the
        // external one is null.
        File cacheDir = StorageUtils.getExternalCacheDir(ctx);
        if (cacheDir == null) {
            cacheDir = ctx.getCacheDir();
        }
        // Each caller gets the same imfile subfolder, created on demand.
        final File cacheFile = new File(cacheDir, IM_FILE);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }
}
