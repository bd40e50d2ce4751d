/*
 * Maps a context and file name to File objects, or returns directory paths, under per-type storage
 * folders for pictures, videos, downloads and audio, all resolved by IMStorageUtil. Every get*File
 * method has one shape: reject a null context or empty name with null, pick a directory, then pass
 * it, the name and autoCreate to IMStorageUtil.generateAbsolutePath. The *ParentPath* methods
 * return a directory's absolute path. The deprecated *SysCache variants delegate to the
 * SDCard-cache versions, so both names resolve to the same folder.
 */
package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public final class FilePathManager {

    public FilePathManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getImageFile(@NonNull Context context, @NonNull String filename, boolean autoCreate) {
        // @NonNull is only a lint hint, so this check still guards runtime callers; an empty name
        // also yields null.
        if (context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        // Uses the pictures file directory, unlike getImageCacheFile, which uses the pictures
        // cache directory.
        File fileDir = IMStorageUtil.getPicturesFileDir(context);
        return IMStorageUtil.generateAbsolutePath(fileDir, filename, autoCreate);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getVideoFile(@NonNull Context context, @NonNull String filename, boolean autoCreate) {
        if (context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        // Uses the videos files directory, the counterpart of the videos cache directory used by
        // getVideoCacheFile.
        File fileDir = IMStorageUtil.getVideosFileDir(context);
        return IMStorageUtil.generateAbsolutePath(fileDir, filename, autoCreate);
    }

    /**
     * 获取本地图片文件路径（SDCARD）
     * @param filename
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getImageCacheFile(@NonNull Context context,@NonNull String filename, boolean autoCreate) {
        // Returns null for bad input even though it lacks @Nullable, so callers should check the
        // result.
        if (context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        File fileDir = IMStorageUtil.getPicturesCacheDir(context);
        return IMStorageUtil.generateAbsolutePath(fileDir, filename, autoCreate);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getVideoCacheFile(Context context, String filename, boolean autoCreate) {
        if(context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        File fileDir = IMStorageUtil.getVideosCacheDir(context);
        return IMStorageUtil.generateAbsolutePath(fileDir, filename, autoCreate);
    }

    /**
     * 获取本地下载文件路径（SDCARD）
     * @param filename
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getDownloadFile(Context context, String filename, boolean autoCreate) {
        if(context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        // Downloads use the files directory here, while getFileParentPathInSDCardCache reports the
        // downloads cache directory, so files from this method are not under that parent.
        File fileDir = IMStorageUtil.getDownloadsFileDir(context);
        return IMStorageUtil.generateAbsolutePath(fileDir, filename, autoCreate);
    }

    /**
     * 获取本地音频文件路径（SDCARD）
     * @param filename
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getAudioCacheFile(Context context, String filename, boolean autoCreate) {
        if(context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        // Audio goes to the cache directory, the same one getAudioParentPathInSDCardCache reports,
        // so that parent contains files made here.
        File fileDir = IMStorageUtil.getAudiosCacheDir(context);
        return IMStorageUtil.generateAbsolutePath(fileDir, filename, autoCreate);
    }

    /**
     * 获取本地音频文件根路径（SDCARD）
     * @return
     */
    public static String getAudioParentPathInSDCardCache(@NonNull Context  context) {
        // There is no null check: the context goes straight to IMStorageUtil, and a null directory
        // from it would throw NullPointerException on getAbsolutePath.
        return IMStorageUtil.getAudiosCacheDir(context).getAbsolutePath();
    }

    /**
     * 获取本地文件文件根路径（SDCARD）
     * @return
     */
    public static String getFileParentPathInSDCardCache(@NonNull Context context) {
        return IMStorageUtil.getDownloadsCacheDir(context).getAbsolutePath();
    }

    /**
     * 获取本地图片文件根路径（SDCARD）
     * @return
     */
    public static String getImageParentPathInSDCardCache(@NonNull Context context) {
        // This is the parent of getImageCacheFile results, not of getImageFile results, which sit
        // in the pictures files directory.
        return IMStorageUtil.getPicturesCacheDir(context).getAbsolutePath();
    }

    /**
     * 获取本地视频文件根路径（SDCARD）
     * @return
     */
    @Deprecated
    public static String getVideoParentPathInSDCardCache(@NonNull Context context) {
        // Same videos cache directory that getVideoCacheFile uses.
        return IMStorageUtil.getVideosCacheDir(context).getAbsolutePath();
    }

    /**
     * 已变更成：getFileParentPathInSDCardCache
     * @return
     */
    @Deprecated
    public static String getFileParentPathInSysCache(@NonNull Context context) {
        return FilePathManager.getFileParentPathInSDCardCache(context);
    }

    /**
     * 已变更成：getImageParentPathInSDCardCache
     * @return
     */
    @Deprecated
    public static String getImageFileParentPathInSysCache(@NonNull Context context)  {
        return getImageParentPathInSDCardCache(context);
    }

    /**
     * 已变更成：getAudioParentPathInSDCardCache
     * @return
     */
    @Deprecated
    public static String getAudioParentPathInSysCache(@NonNull Context context)  {
        return getAudioParentPathInSDCardCache(context);
    }

    /**
     * 已变更成：getVideoParentPathInSDCardCache
     * @return
     */
    @Deprecated
    public static String getVideoParentPathInSysCache(@NonNull Context context)  {
        // Two hops: this calls the deprecated getVideoParentPathInSDCardCache, which reads the
        // videos cache directory.
        return getVideoParentPathInSDCardCache(context);
    }
}
