/*
 * Startup support for the container app. It detects ":mini" processes and records, in
 * multi-process SharedPreferences, a per-version marker that shows an install step has finished.
 * waitForDexopt starts a given activity and polls needWait for up to 10 seconds until
 * installFinish has stored the marker for the current version. The class also parses the VM
 * version string to decide whether the VM supports multidex natively.
 */
package com.nd.smartcan.appfactory.delegate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 启动工厂所需操作的业务实现类
 */
public final class ContainerApplicationDelegate {
    private static final String TAG = "ContainerApplicationDelegate";
    /**
     * Used both as the suffix of the preferences file name and as the key inside that file.
     */
    private static final String KEY_DEX2_SHA1 = "nd_appfactory_dex_sha";
    /**
     * VM的版本判断，只支持>=2.1的版本
     */
    private static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;
    private static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;
    /**
     * Computed once, when the class is initialized, from the java.vm.version system property.
     */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private ContainerApplicationDelegate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True only when the process name contains ":mini"; a null or empty name gives false.
     */
    public static boolean quickStart(Context context) {
        boolean mini = false;
        String processName = getCurProcessName(context);
        if (!TextUtils.isEmpty(processName) && processName.contains(":mini")) {
            mini = true;
            Log.d("loadDex", ":mini start!");
        } else {
            mini = false;
        }
        return mini;
    }

    /**
     * Returns true until the stored marker equals the current one. With nothing stored the value
     * is "", so it waits. A null marker from get2thDexSHA1 also never matches. After an upgrade
     * from versionCode 42 to 43, the stored "42com.x" differs from "43com.x", so it waits.
     */
    public static boolean needWait(Context context) {
        String flag = get2thDexSHA1(context);
        // Each call fetches the preferences again with MODE_MULTI_PROCESS, so a marker written by
        // another process can be seen on a later poll.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + KEY_DEX2_SHA1, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        String saveValue = sp.getString(KEY_DEX2_SHA1, "");
        return !saveValue.equals(flag);
    }

    public static String get2thDexSHA1(Context context) {
        Log.w("appPerformance", " begin app  get2thDexSHA1 ");

        String sha1 = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            // The marker is versionCode followed by the package name, so it changes whenever
            // versionCode changes.
            sha1 = pi.versionCode + context.getPackageName();
            Log.w("appPerformance", " end app  get2thDexSHA1 define file " + sha1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if the package info lookup failed.
        return sha1;
    }

    public static void installFinish(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + KEY_DEX2_SHA1, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // commit writes synchronously, so the marker is stored before this method returns.
        sp.edit().putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
    }

    public static String getCurProcessName(Context context) {
        return Tools.getCurProcessName(context);
    }

    /**
     * Blocks the calling thread. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the
     * activity. The loop polls every 200 ms and returns either when the marker matches or once 10
     * s have passed, without telling the caller which.
     */
    public static void waitForDexopt(Context base, String LoadDexActivityName) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(base.getPackageName(), LoadDexActivityName);
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivity(intent);

        long startWait = System.currentTimeMillis();
        long waitTime = 10 * 1000;

        while (needWait(base)) {
            long nowWait = System.currentTimeMillis() - startWait;
            Log.d("loadDex", "wait ms :" + nowWait);
            if (nowWait < waitTime) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, so polling continues until the marker matches
                    // or the time runs out.
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
    }

    private static boolean isVmMultidexCapable() {
        return IS_VM_MULTIDEX_CAPABLE;
    }

    /**
     * Identifies if the current VM has a native support for multidex, meaning there is no need for
     * additional installation by this library.
     *
     * @return {@code true} if the VM handles multidex
     */
    public static boolean isVMMultidexCapable(String versionString) {
        // The whole string must match digits.digits with an optional .digits. "2.1.0" and "3.0"
        // give true, "1.6.0" gives false, and "2.1.0-x", null, or digits too large for an int give
        // false.
        boolean isMultidexCapable = false;
        if (versionString != null) {
            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?")
                    .matcher(versionString);
            if (matcher.matches()) {
                try {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    // && binds before ||, so the test reads as major > 2, or major == 2 and minor
                    // >= 1.
                    isMultidexCapable = major > VM_WITH_MULTIDEX_VERSION_MAJOR
                            || major == VM_WITH_MULTIDEX_VERSION_MAJOR
                            && minor >= VM_WITH_MULTIDEX_VERSION_MINOR;
                } catch (NumberFormatException ignored) {
                    // let isMultidexCapable be false
                }
            }
        }
        Log.i(
                "ContainerApplication",
                "VM with version "
                        + versionString
                        + (isMultidexCapable ?
                        " has multidex support" :
                        " does not have multidex support"));
        return isMultidexCapable;
    }
}
