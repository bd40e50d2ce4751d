/*
 * A static facade that forwards status bar color calls to the statusBarUtils object in the
 * AppFactory config. The object is read anew on each call, so replacing it in the config changes
 * the behaviour of both methods.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.support.annotation.ColorRes;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 状态栏工具类，转调配置中的状态栏实现
 */
public class StatusBarUtils {

    public StatusBarUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置默认的状态栏颜色
     *
     * @param activity
     */
    public static void setDefaultWindowStatusBarColor(Activity activity) {
        AppFactory.instance().getApfConfig().statusBarUtils.setDefaultWindowStatusBarColor(activity);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param colorId
     */
    public static void setWindowStatusBarColor(Activity activity, @ColorRes int colorId) {
        // colorId is a color resource id, not an ARGB value.
        AppFactory.instance().getApfConfig().statusBarUtils.setWindowStatusBarColor(activity, colorId);
    }

}
