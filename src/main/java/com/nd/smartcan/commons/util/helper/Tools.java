package com.nd.smartcan.commons.util.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.commons.util.security.MD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Device, package, file and unit helpers. {@link #init(Context)} keeps the application context.
 */
public final class Tools {

    private static final String TAG = "Tools";

    private static Context sContext;
    private static File sSdRoot;

    private Tools() {
    }

    /** Keeps the application context and looks up the SD card root once. */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sSdRoot = findSdRoot();
    }

    /** The context given to {@link #init(Context)}, null before. */
    public static Context getContext() {
        return sContext;
    }

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static float pxToDip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Logger.w(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The first IPv4 address of this device that is not loopback, "" when there is none. */
    public static String getHostIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            Logger.w(TAG, "getHostIp: " + e.getMessage());
        }
        return "";
    }

    /**
     * The device identifier: the Android id (the IMEI is no longer readable by apps), "" when
     * unknown.
     */
    public static String getPhoneIMEIorESN(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A stable identifier of this device and app: MD5 of the device id and package name. */
    public static String calculateUniqueDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        return MD5.getMD5(getPhoneIMEIorESN(context) + "_" + context.getPackageName());
    }

    public static String getUniqueIdentification(Context context) {
        return calculateUniqueDeviceId(context);
    }

    /** The name of this process, null when unknown. */
    public static String getCurProcessName(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** The class name of the activity on top of this app's task, null when unknown. */
    @SuppressWarnings("deprecation")
    public static String getTopActivityName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                return tasks.get(0).topActivity.getClassName();
            }
        } catch (RuntimeException e) {
            Logger.w(TAG, "getTopActivityName: " + e.getMessage());
        }
        return null;
    }

    /** The mounted external storage root, null when there is none. */
    public static File getSDRootDir() {
        if (sSdRoot == null) {
            sSdRoot = findSdRoot();
        }
        return sSdRoot;
    }

    private static File findSdRoot() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return Environment.getExternalStorageDirectory();
            }
        } catch (RuntimeException e) {
            Logger.w(TAG, "findSdRoot: " + e.getMessage());
        }
        return null;
    }

    /**
     * The app's external files folder, or its internal files folder when there is no external
     * storage.
     */
    public static File getExternalFileOrBoot(Context context) {
        if (context == null) {
            return null;
        }
        File root = null;
        try {
            root = context.getExternalFilesDir(null);
        } catch (RuntimeException e) {
            Logger.w(TAG, "getExternalFilesDir: " + e.getMessage());
        }
        return root != null ? root : context.getFilesDir();
    }

    /**
     * The folder of the name in the app's external files folder, or in its internal files folder
     * when there is no external storage; created if missing.
     */
    public static File getExternalFileOrBoot(Context context, String dirName) {
        if (context == null) {
            return null;
        }
        return mkdir(new File(getExternalFileOrBoot(context), dirName));
    }

    /** The folder of the name in the app's internal files folder; created if missing. */
    public static File getFileOrBoot(Context context, String dirName) {
        if (context == null) {
            return null;
        }
        return mkdir(new File(context.getFilesDir(), dirName));
    }

    private static File mkdir(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.w(TAG, "mkdirs failed: " + dir);
        }
        return dir;
    }

    /**
     * The extension of the path with its dot and in lower case, e.g. ".jpg"; null when it has
     * none. A query or fragment of a URL is ignored.
     */
    public static String fileExt(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot < 0 || dot < slash || dot == path.length() - 1) {
            return null;
        }
        return path.substring(dot).toLowerCase();
    }

    /** The file's content in Base64, "" when it can't be read. */
    public static String getFileString(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encode(out.toByteArray());
        } catch (IOException e) {
            Logger.w(TAG, "getFileString: " + e.getMessage());
            return "";
        }
    }

    /** A deep copy made by serialization; the items must be serializable. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(src);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (List<T>) in.readObject();
        }
    }
}
