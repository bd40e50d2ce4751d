package com.nd.sdp.android.im_adapter.util;

import android.content.Context;
import android.os.Build;

/**
 * Checks for the adaptations newer Android versions ask for.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Whether background work must go the Android 8 way (foreground services, notification
     * channels): the device runs Android 8 or later and the app targets it.
     */
    public static boolean needAdapt(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }
}
