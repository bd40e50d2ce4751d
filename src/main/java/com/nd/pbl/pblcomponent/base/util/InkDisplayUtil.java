/*
 * Reports whether the app is marked for an ink display, reading the boolean meta-data
 * "app_ink_display" from its manifest and caching it.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 墨水屏判断工具类
 */
public final class InkDisplayUtil {
    /**
     * Null until a read succeeds; it stays null after a failed read, so the next call tries again.
     */
    private static Boolean mIsInk = null;

    private InkDisplayUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断是否是墨水屏设备
     *
     * @return 是墨水屏返回true, 否则返回false
     */
    public static boolean isInkDisplay(Context context) {
        if (null != mIsInk) {
            return mIsInk;
        }

        try {
            // metaData is null when the application has no meta-data, which lands in the
            // NullPointerException handler; a missing key gives false.
            mIsInk = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getBoolean("app_ink_display");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("InkDisplayUtil", "NameNotFoundException: GET_META_DATA "
                    + " 'app_ink_display' Failed!");
        } catch (NullPointerException e) {
            Logger.w("InkDisplayUtil", "NullPointerException: GET_META_DATA "
                    + " 'app_ink_display' Failed!");
        }

        // A failed read reports false.
        return mIsInk != null && mIsInk;
    }
}
