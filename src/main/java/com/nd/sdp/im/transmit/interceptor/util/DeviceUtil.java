/*
 * Static probes of the running Android device: a combined manufacturer, model and hardware string,
 * and checks for Flyme and MIUI builds that other utilities use to pick device-specific handling.
 */
package com.nd.sdp.im.transmit.interceptor.util;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceUtil {

    public static final String DEVICE_ANDROID = "android";
    public static final String DEVICE_IOS = "ios";
    public static final String DEVICE_PC = "pc";

    private final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 获取本地设备的信息,包括: 硬件制造商（如"MI",FLYME）,型号(华为VCE-AL00),
     * 发行商名称(mt6735,hi6250,msm8952等)
     * @return 返回设备的信息,如: MI-Redmi Note 3-qcom
     */
    public static String getLocalDeviceInfo () {
        // Joins three Build fields with hyphens, so a hyphen inside any field makes the result
        // impossible to split back apart reliably.
        return android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL + "-" + android.os.Build.HARDWARE;
    }

    /**
     * 判断是否是魅族手机，可用于特殊适配
     * @return true表示是魅族手机，false表示不是魅族手机
     */
    public static boolean isFlyme() {
        try {
            // getMethod either returns the method or throws, so reaching the return means Build
            // declares a public hasSmartBar method.
            final Method method = Build.class.getMethod("hasSmartBar");

            return method != null;
        } catch (final NoSuchMethodException | SecurityException e) {
            // The fallback is a case-sensitive substring test on the manufacturer, matching either
            // the Latin or the Chinese brand name.
            if (Build.MANUFACTURER.indexOf("Meizu") != -1 || Build.MANUFACTURER.indexOf("魅族") != -1) {
                return true;
            }
            return false;
        }
    }

    /**
    * 判断手机是否Miui系统
    * @return 如果手机是Miui返回true，否则false
    */
    public static boolean isMiUi() {
        BuildProperties prop = null;
        try {
            prop = BuildProperties.newInstance();
            // Any one of the three keys being present is enough, because passing a null default
            // makes a missing key come back as null.
            return (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null);
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // prop is still null if newInstance threw, so close runs only on a reader that was
            // actually created.
            if (prop != null) {
                prop.close();
            }
        }
    }
}
