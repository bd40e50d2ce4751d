package com.nd.android.social.mediaRecorder.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Camera checks for the recorder page.
 */
public final class CameraHelper {

    private CameraHelper() {
    }

    public static boolean checkIsHasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || Camera.getNumberOfCameras() > 0;
    }

    /** Whether a camera can be opened now (no other app holds it). */
    public static boolean checkIsCameraValid() {
        Camera camera = null;
        try {
            camera = Camera.open(0);
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean checkIsFlashLightValid(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
