/*
 * Decides whether the app may show a floating window and returns one of three Result values. The
 * system overlay setting is checked first, from Android M on. Only on Flyme or MIUI devices is a
 * vendor-specific check then added, chosen by API level. check is the only public entry point and
 * calls the two private helpers.
 */
package com.nd.sdp.im.transmit.interceptor.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class FloatWinPermissionUtils {
    public enum Result {
        // 权限不足，Android M或更高的版本，没有权限访问SYSTEM_ALERT_WINDOW
        NO_OVERLAY,
        // 权限不足，Android 19或更高的版本, 或者手机是miui，没有权限弹出悬浮窗
        CANNOT_POP_WINDOW,
        // 有权限
        OK
    }

    public static Result check(Context context) {
        Result result;

        // Every check below, including the package name that checkOp passes on, uses the
        // application context.
        context = context.getApplicationContext();

        if (!isCanDrawOverlays(context)) {
            result = Result.NO_OVERLAY;
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API below 19, isMiUi can run again further down, and each call opens and closes
            // its own properties reader.
            if (DeviceUtil.isFlyme() || DeviceUtil.isMiUi()) {
                if (sdkInt >= 19) {
                    // 无法区分miui和flyme，采用同样的处理逻辑
                    if (checkOp(context, 24)) { //OP_SYSTEM_ALERT_WINDOW
                        result = Result.OK;
                    } else {
                        result = Result.CANNOT_POP_WINDOW;
                    }
                } else {
                    // Example: a MIUI device on API 18 with the flag bit clear yields
                    // CANNOT_POP_WINDOW, while a Flyme device on the same API is always OK.
                    if (DeviceUtil.isMiUi()) {
                        // 检查应用标记位的第27位
                        if ((context.getApplicationInfo().flags & 0x8000000) == 0x8000000) {
                            result = Result.OK;
                        } else {
                            result = Result.CANNOT_POP_WINDOW;
                        }
                    } else {
                        result =  Result.OK;
                    }
                }
            } else {
                result = Result.OK;
            }
        }
        return result;
    }

    private static boolean isCanDrawOverlays(Context context) {
        // Below M there is no overlay setting to query, so this step passes and the result rests
        // on the vendor checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * Calls the hidden AppOpsManager.checkOp(op, uid, package) by reflection. Below KitKat, or if
     * the lookup or call throws, it reports false, which check turns into CANNOT_POP_WINDOW.
     */
    private static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = manager.getClass();
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside a binder transaction, getCallingUid returns this process's own uid, so
                // the op is checked for the app itself.
                int isAllowNum = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return isAllowNum == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
