/*
 * Static helpers that cancel Rx subscriptions, read the layout direction, and cache an ink-display
 * flag read from manifest meta-data. They also fetch the app label and format epoch milliseconds
 * as text for the service.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;

public final class CommonUtils {

    private static Boolean sIsInkDisplay;

    private CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void unsubscribe(Subscription... subscriptions) {
        // Accepts a null or empty array and skips null entries, so callers can pass fields that
        // were never assigned.
        if (null != subscriptions && subscriptions.length != 0) {
            for (Subscription subscription : subscriptions) {
                if (null != subscription) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    public static boolean isRtl() {
        // The direction comes from the locale of the application context's configuration, not from
        // any particular view.
        int dir = TextUtilsCompat.getLayoutDirectionFromLocale(
                AppContextUtils.getContext().getResources().getConfiguration().locale);
        return dir == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 适配墨水屏
     *
     * @param context
     */
    public static boolean isInkDisplay(Context context) {
        // Looked up once per process and cached in the static field. The not-found fallback of
        // false is cached too, and an absent key reads as false.
        if (sIsInkDisplay == null) {
            try {
                ApplicationInfo ai =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                sIsInkDisplay = ai.metaData.getBoolean("app_ink_display");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sIsInkDisplay = false;
            }
        }
        return sIsInkDisplay;
    }

    /**
     * 获取应用名称
     *
     * @return the app label
     */
    @NonNull
    public static String getAppName() {
        String label = "";
        ApplicationInfo ai = AppContextUtils.getContext().getApplicationInfo();
        int labelId = ai.labelRes;
        // labelRes is 0 when the label is not a string resource, and then the empty string is
        // returned.
        if (labelId != 0) {
            label = AppContextUtils.getContext().getString(labelId);
        }
        return label;
    }

    public static String getServiceFormatData(long date){
        String defaultVal = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        // Creating a new formatter on each call avoids sharing a SimpleDateFormat between threads.
        // It uses the default time zone, and the Z pattern appends an offset such as +0800.
        SimpleDateFormat sdf = new SimpleDateFormat(defaultVal, Locale.ENGLISH);
        return sdf.format(new Date(date));
    }
}
