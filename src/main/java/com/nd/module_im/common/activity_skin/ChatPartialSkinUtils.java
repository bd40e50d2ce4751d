package com.nd.module_im.common.activity_skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * Resources of the chat screens that a chat skin may replace. No chat skin plugin is in the
 * app, so each is the app's own resource.
 */
public final class ChatPartialSkinUtils {

    private ChatPartialSkinUtils() {
    }

    /**
     * @return the drawable, or null for no resource (0)
     */
    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
