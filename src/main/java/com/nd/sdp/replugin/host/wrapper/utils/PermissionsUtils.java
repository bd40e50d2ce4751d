package com.nd.sdp.replugin.host.wrapper.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission checks of the plugin wrapper.
 */
public final class PermissionsUtils {

    private PermissionsUtils() {
    }

    /**
     * @return true when the app may not write the downloaded plugins to external storage
     */
    public static boolean lacksDownloadPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }
}
