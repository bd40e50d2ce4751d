/*
 * Looks up strings, drawables and colors from the app's resources through the process-wide context
 * that AppContextUtils returns, so callers need no Context of their own. Every accessor goes
 * through getContext(), and getFormatString builds on getString by handing the loaded pattern to
 * String.format.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * SDP本地资源工具类
 */

public final class ResourceUtil {

    private ResourceUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据string的ID获取string
     *
     * @param stringResourceId ID值
     * @return string值
     */
    @SuppressWarnings("deprecation")
    public static String getString(@StringRes int stringResourceId) {
        return getContext().getResources().getString(stringResourceId);
    }

    /**
     * 获取资源中的Drawable
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(@DrawableRes int drawableRes) {
        return getContext().getResources().getDrawable(drawableRes);
    }

    /**
     * 获取资源中的Color
     */
    @SuppressWarnings("deprecation")
    public static int getColor(@ColorRes int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * 根据指定格式获取String
     *
     * @param stringResourceId 资源id
     * @param args             参数
     * @return string值
     */
    public static String getFormatString(@StringRes int stringResourceId, Object... args) {
        // The placeholders in the resource must match args in count and type. String.format throws
        // an IllegalFormatException on a mismatch, for example when %d receives a String.
        return String.format(getString(stringResourceId), args);
    }

    private static Context getContext() {
        return AppContextUtils.getContext();
    }

}
