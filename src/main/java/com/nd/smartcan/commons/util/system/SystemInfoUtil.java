package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Facts about the device and the app.
 */
public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    /** The device model, e.g. "Pixel 7". */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getApplicationId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** The app's label, the package name when it has none. */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** "WIFI", "MOBILE" (or its subtype such as "LTE"), another type name, or "NONE". */
    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null
                && info.getSubtypeName().length() > 0) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }

    /** The mobile carrier's name, "" when unknown. */
    public static String getSimOperatorName(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
