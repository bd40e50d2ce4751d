package nd.sdp.android.im.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the IM keeps its cached files.
 */
public final class SdCardUtils {

    private SdCardUtils() {
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The path of the app's cache folder on the external storage (the internal one without it),
     * ending with a separator.
     */
    public static String getSDCardCacheDir(Context context) {
        File dir = isSdCardExist() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
