/*
 * Collects device, app and process facts: network type, OS and app versions, app name and package,
 * a derived device identifier, external cache storage sizes, and the current process name. Most
 * getters keep their first non-empty answer in a static string. The empty string acts as the "not
 * yet known" marker, so a lookup that left it empty is retried on the next call. The device
 * identifier folds the hardware serial and build fields, or a marker file kept in the app cache,
 * into a UUID. Storage figures come from SDCardUtils.
 */
package com.nd.apm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * Description :  获取应用、设备及进程信息
 */
@Keep
public class AppUtils {
    /**
     * Looked up from the first non-null Context passed to isWifi and reused on every later call.
     */
    private static ConnectivityManager connectivityManager = null;

    public AppUtils() {
        // 仅引用ImAppFix类，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断当前是否为WIFI网络环境
     */
    public static boolean isWifi(Context ctx) {
        if (ctx == null) {
            return false;
        }

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (connectivityManager == null) {
            return false;
        }

        // False when no network is active; any type other than TYPE_WIFI, such as mobile data,
        // also gives false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo == null) {
            return false;
        }

        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }

    /**
     * 获取系统版本
     */
    private static String system_version = "";

    /**
     * Reads Build.VERSION.RELEASE once and keeps it; an empty value is simply read again on the
     * next call.
     */
    public static String getSystemVersion() {
        if (TextUtils.isEmpty(system_version)) {
            system_version = Build.VERSION.RELEASE;
        }
        return system_version;
    }

    /**
     * 获取应用的版本号
     */
    private static String app_version = "";

    /**
     * Caches versionCode as text, e.g. 42 becomes "42"; a null Context gives "-1", while a
     * NameNotFoundException leaves the cache empty and returns "", so the lookup is retried later.
     */
    public static String getAppVersion(Context ctx) {
        if (TextUtils.isEmpty(app_version)) {
            try {
                PackageInfo pi = AppUtils.getPackageInfo(ctx);
                app_version = pi != null ? String.valueOf(pi.versionCode) : "-1";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return app_version;
    }


    /**
     * 获取应用的versionName
     */
    private static String app_version_name = "";

    /**
     * Same caching as getAppVersion but for versionName; a null Context gives "unknown", and a
     * null versionName becomes the text "null" through String.valueOf.
     */
    public static String getAppVersionName(Context ctx) {
        if (TextUtils.isEmpty(app_version_name)) {
            try {
                PackageInfo pi = AppUtils.getPackageInfo(ctx);
                app_version_name = pi != null ? String.valueOf(pi.versionName) : "unknown";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return app_version_name;
    }

    /**
     * 获取build版本号
     */
    private static String build_version = "";

    /**
     * SDK_INT as text, e.g. 28 becomes "28", cached after the first call.
     */
    public static String getBuildVersion() {
        if (TextUtils.isEmpty(build_version)) {
            build_version = String.valueOf(Build.VERSION.SDK_INT);
        }
        return build_version;
    }

    /**
     * 获取应用的名称
     */
    private static String app_name = "";

    /**
     * Returns "" for a null Context without caching; otherwise the PackageManager label is cached,
     * and a NameNotFoundException propagates to the caller.
     */
    public static String getAppName(@NonNull Context ctx) throws PackageManager.NameNotFoundException {
        if (ctx == null) {
            return "";
        }

        if (TextUtils.isEmpty(app_name)) {
            PackageManager pm = ctx.getPackageManager();

            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), 0);
            app_name = ai != null ? (String) pm.getApplicationLabel(ai) : "";
        }

        return app_name;
    }

    private static String app_package_name = "";

    /**
     * A null Context or empty package name leaves the cache empty, so a later call with a valid
     * Context still fills it.
     */
    public static String getAppPackageName(@NonNull Context ctx) {
        if (TextUtils.isEmpty(app_package_name)) {
            if (ctx != null && !TextUtils.isEmpty(ctx.getPackageName())) {
                app_package_name = ctx.getPackageName();
            } else {
                app_package_name = "";
            }
        }
        return app_package_name;
    }

    /**
     * 获取应用的PackageInfo
     */
    private static PackageInfo getPackageInfo(@NonNull Context ctx) throws PackageManager.NameNotFoundException {
        // Null for a null Context, which each caller maps to its own fallback text; flags 0
        // requests no extra package details.
        return ctx == null ? null : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
    }

    /**
     * Cached result of getDeviceUUID(ctx, false), i.e. built without the firmware version field.
     */
    private static String device_id = "";

    /**
     * 获取本机设备ID
     */
    public static String getDeviceID(@NonNull Context ctx) {
        if (TextUtils.isEmpty(device_id)) {
            device_id = getDeviceUUID(ctx, false);
        }
        return device_id;
    }

    /*
     * 获取设备的标识符，fwupgrade为true时，固件升级之后不一致
    */
    public static String getDeviceUUID(Context ctx, boolean fwupgrade) {
        // A serial containing "know", as the platform's "unknown" placeholder does, cannot
        // identify the device, so the first branch derives identity from a marker file instead.
        String uniqueID = getUniqueId(ctx);
        StringBuffer UIDSB = new StringBuffer();
        if (uniqueID.contains("know")) {
            File cacheDir = new File(ctx.getCacheDir(), APM_CONFIG);

            File savedFile = null;
            File[] files = cacheDir.listFiles();
            // The name of the first file in cache/apmconfig containing "apm-unique-" becomes the
            // identity, so it stays stable as long as that file remains in the cache.
            if (files != null && files.length > 0) {
                File[] fileArray = cacheDir.listFiles();
                for (File file : fileArray) {
                    if (file.getName().contains(APMUNIQUE)) {
                        savedFile = file;
                        break;
                    }
                }
            }

            // With no marker yet, a new name is formed from the prefix, the current time in
            // milliseconds and a random UUID, and the file is passed to
            // SceneFileManager.verifyFile.
            if (savedFile == null) {
                String fileName = APMUNIQUE + System.currentTimeMillis() + UUID.randomUUID().toString();
                savedFile = new File(cacheDir, fileName);
                SceneFileManager.verifyFile(savedFile, false);
            }
            MafLog.log(" construct unique id is " + savedFile.getName());
            UIDSB.append(savedFile.getName());
        } else {
            // Otherwise the identity is the serial followed by brand, model, product, device,
            // manufacturer and build ID, joined with slashes.
            UIDSB.append(uniqueID).append("/");
            UIDSB.append(Build.BRAND).append("/");// brand
            UIDSB.append(Build.MODEL).append("/");// product model
            UIDSB.append(Build.PRODUCT).append("/");// product name
            UIDSB.append(Build.DEVICE).append("/");
            UIDSB.append(Build.MANUFACTURER).append("/");
            UIDSB.append(Build.ID);
            // Adding the incremental firmware version makes the result change after a firmware
            // upgrade.
            if (fwupgrade) {
                UIDSB.append("/").append(Build.VERSION.INCREMENTAL);// 固件版本

            }
        }
        // Each int hashCode is widened to a long for one UUID half; e.g. hashes 1 and 2 give
        // 00000000-0000-0001-0000-000000000002, and a negative hash is sign-extended into ffffffff
        // high bits.
        return new UUID(UIDSB.toString().hashCode(), uniqueID.hashCode()).toString();
    }

    /**
     * Cache subdirectory holding the marker file used when the serial is unknown.
     */
    private static final String APM_CONFIG = "apmconfig";
    private static final String APMUNIQUE = "apm-unique-";


    @Deprecated
    public static String getUniqueId(Context ctx) {
        String uid = "serial";
        // Falls back to the literal "serial" if reading Build.SERIAL throws.
        try {
            uid = Build.SERIAL;
        } catch (Exception e) {
        }
        return uid;
    }

    public static long getAllSpace(Context ctx) {
        // The same external cache path is measured twice; only one result is returned.
        long sd_total_size = ctx.getExternalCacheDir() == null ? 0 : SDCardUtils.getAllBytes(ctx.getExternalCacheDir().getAbsolutePath());
        // Total bytes of the volume holding the external cache directory, or 0 when that directory
        // is unavailable.
        return ctx.getExternalCacheDir() == null ? 0 : SDCardUtils.getAllBytes(ctx.getExternalCacheDir().getAbsolutePath());
    }

    public static long getFreeSpace(Context ctx) {
        long sd_free_size = ctx.getExternalCacheDir() == null ? 0 : SDCardUtils.getFreeBytes(ctx.getExternalCacheDir().getAbsolutePath());
        // Bytes available to the app on that same volume, 0 when there is no external cache
        // directory.
        return ctx.getExternalCacheDir() == null ? 0 : SDCardUtils.getFreeBytes(ctx.getExternalCacheDir().getAbsolutePath());
    }

    /**
     * 根据Pid得到进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL bytes; trim also strips the
            // trailing NULs because NUL is below the space character.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a pid with no /proc entry, ends in the null return below, and
            // the reader is still closed in finally.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 判断当前的进程是否为主进程
     *
     * @param context 上下文
     * @return true：是主进程，false：不是主进程
     */
    public static boolean isMainProcess(Context context) {
        String mainProcess = getPackageName(context);
        String currentProcess = getProcessName(android.os.Process.myPid());

        // An unreadable process name counts as the main process; otherwise the name must equal the
        // package name exactly, so "com.x:push" against "com.x" gives false.
        if (currentProcess == null) {
            return true;
        }

        if (currentProcess.equals(mainProcess)) {
            return true;
        }

        return false;
    }

    /**
     * 得到包名
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }
}
