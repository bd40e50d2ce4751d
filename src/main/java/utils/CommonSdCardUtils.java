package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Cache folders on the SD card or in internal storage.
 */
public final class CommonSdCardUtils {

    private CommonSdCardUtils() {
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's external cache folder; the internal one when there is none. */
    public static File getSDCardCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getInternalStoreCacheDir(Context context) {
        return context.getCacheDir();
    }
}
