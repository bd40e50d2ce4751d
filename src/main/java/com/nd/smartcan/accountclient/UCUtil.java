package com.nd.smartcan.accountclient;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the user-center client.
 */
public final class UCUtil {
    /**
     * Salt appended to a password before hashing.
     */
    private static final String PASSWORD_SALT = ":uc-password";
    private static final String MIX_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private UCUtil() {
    }

    /**
     * MD5 of the password with the salt, as the user center stores it.
     */
    public static String encryptMD5WithSalt(String password) {
        return MD5.getMD5((password == null ? "" : password) + PASSWORD_SALT);
    }

    /**
     * A random string of letters and digits.
     */
    public static String generateMixRandomCode(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(MIX_CHARS.charAt(RANDOM.nextInt(MIX_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The http method name of a request method number (0 GET, 1 POST, 2 PUT, 3 DELETE, 7 PATCH ...).
     */
    public static String methodToString(int method) {
        switch (method) {
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "OPTIONS";
            case 6:
                return "TRACE";
            case 7:
                return "PATCH";
            default:
                return "GET";
        }
    }

    /**
     * The app's label, "" when it has none.
     */
    public static String getApplicationName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * Request options that send the request without authorization.
     */
    public static Map<String, Object> getNoAuthOption() {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("_maf_no_authorization", true);
        return options;
    }

    /**
     * Adds the "uc-coll" header describing the app and device to a user-center request.
     */
    public static void addUcColl(ClientResource cr) {
        Context context = AppContextUtils.getContext();
        if (cr == null || context == null) {
            return;
        }
        String coll = String.format(Locale.ENGLISH, "%s/%s %s (%s;Android %s;%s)",
                Uri.encode(getApplicationName(context)), Tools.getVersionName(context),
                Tools.getVersionCode(context), Uri.encode(Build.MODEL), Build.VERSION.SDK_INT,
                DeviceInfoUtil.getUcDeviceId());
        cr.addHeader("uc-coll", coll);
    }

    /**
     * The name of this process.
     */
    public static String getProcessName() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * True in the app's main process (or when the process is unknown).
     */
    public static boolean isMainProcess() {
        Context context = AppContextUtils.getContext();
        return context == null || context.getPackageName().equals(getProcessName());
    }
}
