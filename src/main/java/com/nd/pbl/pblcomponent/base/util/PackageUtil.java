/*
 * Returns the app's version name from its PackageInfo, using the application context held by
 * AppFactory; null when it cannot be read.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 包相关的帮助类
 */
public class PackageUtil {

    public PackageUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取应用的版本名称
     */
    public static String getVersionName() {
        String versionName = null;

        PackageInfo pi = getPackageInfo();
        if (pi != null) {
            versionName = pi.versionName;
        }

        return versionName;
    }

    /**
     * Any exception, including a missing package or an absent application context, is printed and
     * gives null.
     */
    private static PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }
}
