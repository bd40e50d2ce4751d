package nd.sdp.android.im.reconstruct;

import android.util.Log;

/**
 * Log helper of the group SDK: every message goes to logcat under one tag, or the caller's tag.
 */
public final class GroupLogUtils {

    private static final String TAG = "IMGroup";

    private GroupLogUtils() {
    }

    public static void i(String pMessage) {
        Log.i(TAG, String.valueOf(pMessage));
    }

    public static void w(String pTag, String pMessage) {
        Log.w(pTag, String.valueOf(pMessage));
    }

    public static void e(String pMessage) {
        Log.e(TAG, String.valueOf(pMessage));
    }

    public static void e(String pTag, String pMessage) {
        Log.e(pTag, String.valueOf(pMessage));
    }

    public static void e(String pTag, Throwable pThrowable) {
        Log.e(pTag, String.valueOf(pThrowable), pThrowable);
    }
}
