package com.nd.apm.utils;

import android.support.annotation.Keep;

import java.io.File;

/**
 * Device facts reported with the APM data.
 */
@Keep
public final class DeviceUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su"};

    private DeviceUtils() {
    }

    /** True when an su binary is found on the device. */
    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
