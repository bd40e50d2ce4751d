package com.nd.android.weiboui.utils;

import android.content.Context;

/** The screen's size and density. */
public final class GetScreenParamUtil {

    private GetScreenParamUtil() {
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
