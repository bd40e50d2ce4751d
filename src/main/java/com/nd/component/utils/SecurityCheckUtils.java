package com.nd.component.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the app runs on an emulator or a rooted device, so that the main page can warn.
 */
public final class SecurityCheckUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk"};

    private SecurityCheckUtils() {
    }

    /**
     * @return true when the build properties are those of an emulator
     */
    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("vbox")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(product) || "sdk".equals(product)
                || product.startsWith("sdk_") || hardware.contains("goldfish")
                || hardware.contains("ranchu");
    }

    /**
     * @return true when the system is built with test keys or an su binary is present
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
