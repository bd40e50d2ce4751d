package com.nd.sdp.nduc.base.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 从应用上下文读取资源。
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getString(int resId) {
        return AppContextUtils.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextUtils.getContext(), resId);
    }

    public static float getDimen(int resId) {
        return AppContextUtils.getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextUtils.getContext(), resId);
    }
}
