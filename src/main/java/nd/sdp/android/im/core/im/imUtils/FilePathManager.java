/*
 * Resolves the directories and file paths the IM code uses for downloads, pictures, audio and
 * video by asking IMStorageUtil for a directory. The get...ParentPath... methods return that
 * directory's absolute path as a string. Each ...InSysCache variant forwards to its
 * ...InSDCardCache partner, so the two return the same path. The get...File methods return a File
 * that IMStorageUtil.generateAbsolutePath builds from a directory and a file name, or null when
 * the context is null or the name is empty.
 */
package nd.sdp.android.im.core.im.imUtils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/***
 * File paths, delegating to {com.nd.sdp.im.common.utils.storage.IMStorageUtil}.
 */

public final class FilePathManager {

    public FilePathManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 文件缓存
     */
    public static String getFileParentPathInSDCardCache(@NonNull Context context) {
        // General files resolve to the downloads directory, not a cache directory, whatever the
        // method name suggests.
        File dir =
                IMStorageUtil.getDownloadsFileDir(context);
        return dir.getAbsolutePath();
    }

    @Deprecated
    public static String getFileParentPathInSysCache(@NonNull Context context) {
        // Returns exactly the downloads directory path from getFileParentPathInSDCardCache.
        return getFileParentPathInSDCardCache(context);
    }


    /**
     * 图片缓存
     */
    public static String getImageParentPathInSDCardCache(@NonNull Context context) {
        File dir =
                IMStorageUtil.getPicturesCacheDir(context);
        return dir.getAbsolutePath();
    }

    @Deprecated
    public static String getImageFileParentPathInSysCache(@NonNull Context context) {
        return getImageParentPathInSDCardCache(context);
    }


    /**
     * 语音缓存
     */
    public static String getAudioParentPathInSDCardCache(@NonNull Context context) {
        File dir =
                IMStorageUtil.getAudiosCacheDir(context);
        return dir.getAbsolutePath();
    }

    @Deprecated
    public static String getAudioParentPathInSysCache(@NonNull Context context) {
        return getAudioParentPathInSDCardCache(context);
    }

    /**
     * 视频缓存
     */
    @Deprecated
    public static String getVideoParentPathInSDCardCache(@NonNull Context context) {
        File dir =
                IMStorageUtil.getVideosCacheDir(context);
        return dir.getAbsolutePath();
    }

    @Deprecated
    public static String getVideoParentPathInSysCache(@NonNull Context context) {
        return getVideoParentPathInSDCardCache(context);
    }

    /**
     * get file path
     *
     * @param fileName      The name of your file.
     * @param ifUnique      Indicates if the file name should be made unique.
     * @return the file, or null if context is null or fileName is empty
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getImageFile(@NonNull Context context, @NonNull String fileName, boolean ifUnique) {

        // The null check still runs although the parameter is marked @NonNull, since that
        // annotation is not enforced at runtime. A null or empty fileName, as tested by
        // TextUtils.isEmpty, also returns null.
        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }

        // ifUnique is passed through unchanged. This uses the same pictures cache directory as
        // getImageCacheFile, so the two methods give the same result for the same arguments.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getPicturesCacheDir(context), fileName,
                ifUnique);
    }

    /**
     * See #getImageFile
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getVideoFile(@NonNull Context context, @NonNull String fileName, boolean ifUnique) {

        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }

        // Unlike getVideoCacheFile, which uses the videos cache directory, this resolves against
        // the videos file directory.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getVideosFileDir(context), fileName,
                ifUnique);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getImageCacheFile(@NonNull Context context, @NonNull String fileName, boolean ifUnique) {

        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }

        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getPicturesCacheDir(context), fileName,
                ifUnique);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getVideoCacheFile(Context context, String fileName, boolean ifUnique) {

        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getVideosCacheDir(context), fileName,
                ifUnique);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getDownloadFile(Context context, String fileName, boolean ifUnique) {

        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }

        // Download files resolve against the same downloads directory that
        // getFileParentPathInSDCardCache returns.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getDownloadsFileDir(context), fileName,
                ifUnique);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getAudioCacheFile(Context context, String fileName, boolean ifUnique) {

        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }

        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getAudiosCacheDir(context), fileName,
                ifUnique);
    }
}
