package com.nd.module_cloudalbum.sdk.util;

import android.os.Build;

/**
 * The album's small settings.
 */
public final class CloudalbumUtil {

    private CloudalbumUtil() {
    }

    /**
     * Whether photos are asked for in webp: only where the system decodes webp fully (above
     * Android 4.2.1, the version the other components take as the webp threshold).
     */
    public static boolean isWebpEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
