/*
 * Wraps Android runtime-permission checks and the screens that depend on them. The generic check
 * asks for missing grants through RxPermissions and reports only whether a request was started,
 * not how it ended. The camera launcher asks for the camera grant and then either fires the
 * capture intent or shows a toast. The photo picker opens directly with a fixed configuration, and
 * a separate probe opens the hardware camera only when the app or device is below Marshmallow.
 */
package com.nd.module_im.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 权限工具类
 */

public class PermissionUtils {
    /**
     * Passed to the picker as its maximum video length in seconds, so 3600 allows clips up to one
     * hour.
     */
    public static final int HOUR = 3600;

    /**
     * 外部授权检测
     * @param permission
     * @return  true 需要授权
     */
    public static boolean ensureExternalPermission(Context context, String permission, String...rationales) {
        return ensureExternalPermission(context, new String[]{permission}, rationales);
    }

    /**
     * 外部授权检测
     * @param permissions
     * @return  true 需要授权
     */
    public static boolean ensureExternalPermission(Context context, String[] permissions, String...rationales) {
        // Becomes true as soon as one permission is missing, and then the whole array is
        // requested; an empty array skips the loop and returns false without requesting anything.
        boolean needRequest = false;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest = true;
                break;
            }
        }

        if (needRequest) {
            // RxPermissions emits one Boolean for the whole set, true only when every permission
            // is granted. The request is asynchronous, so returning true means a dialog was
            // started, not that access exists; callers must wait and check again.
            RxPermissions.getInstance(context).request(permissions)
                    .subscribe(s -> handlePermissionResult(s), e -> handlePermissionError(e));
            return true;
        }
        return false;
    }

    private static void handlePermissionResult(Boolean s) {
        if (!s) {
            // a denied request is ignored
        }
    }

    private static void handlePermissionError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * 检测拍照权限并开启
     *
     * @param activity 容器
     */
    public static void ensureCameraAndStart(Activity activity, Uri imageUri, int requestCode) {
        // take(1) handles only the first grant result, so the capture screen opens at most once
        // per call.
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA).take(1)
                .subscribe(t -> {
                    if (t) {
                        try {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 设置拍照照片的路径
                            // Lets the receiving camera app write to imageUri when it is a content
                            // Uri, which Android N and later use in place of file Uris.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            activity.startActivityForResult(cameraIntent, requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(activity, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                });
    }

    public static void ensurePhotoAndStart(Activity activity) {
        openPhotoPicker(activity);
    }

    private static void openPhotoPicker(Context context) {
        // The picker is started from an Activity, so the context is turned into one first.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        // Up to 9 items, with an original-quality option, a camera tile and videos up to HOUR
        // seconds.
        PickerConfig.Builder builder = new PickerConfig.Builder().setMaxCount(9).setNeedOriginal(true)
                .setShowCamera(true).setMaxVideoSecond(HOUR);
        // Video picking is enabled only on API 18 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.setVideo(true);
        } else {
            builder.setVideo(false);
        }
        PhotoPickerActivity.startWithConfig(activity, 19, builder.build());
    }

    /**
     * 检测相机是否可用（仅在未使用运行时权限时实际打开相机检测）
     */
    public static boolean cameraIsCanUse(Context context) {
        boolean canUse = true;
        // On Marshmallow and later with a Marshmallow or later target, nothing is probed and true
        // is returned.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Both the package-level grant and the calling-or-self grant must be present.
            boolean hasPermission = context.getPackageManager().checkPermission(Manifest.permission.CAMERA,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            boolean canOpen = true;
            Camera camera = null;
            try {
                // Camera.open() returns null when the device has no back-facing camera; the next
                // call then throws and is caught, so that case also counts as unusable.
                camera = Camera.open();
                camera.setParameters(camera.getParameters());
            } catch (Exception e) {
                canOpen = false;
            } finally {
                // Release runs even after a failure so the probe does not keep the camera held; a
                // failing release also marks it unusable.
                if (camera != null) {
                    try {
                        camera.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                        canOpen = false;
                    }
                }
            }
            if (!canOpen || !hasPermission) {
                canUse = false;
            }
        }
        return canUse;
    }

    public PermissionUtils() {}
}
