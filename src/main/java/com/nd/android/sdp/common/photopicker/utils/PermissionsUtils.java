package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the device has a camera the picker can take photos with. */
public final class PermissionsUtils {
    private PermissionsUtils() {
    }

    public static boolean cameraIsCanUse(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
