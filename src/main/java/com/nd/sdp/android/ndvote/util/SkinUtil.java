/*
 * Looks up drawables and colours through the current skin's resources first. When there is no
 * skin, or the skin gives nothing usable, it falls back to the app's own resources.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.ISkinResources;

public class SkinUtil {
    public SkinUtil() {
    }

    /**
     * Returns null when the context has no skin, and both lookups treat that as a signal to use
     * the app resources.
     */
    private static ISkinResources getSkinResource(Context context) {
        Skin skin = Skin.getSkin(context);
        if (skin == null)
            return null;

        return skin.getSkinResources();
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawableId) {
        ISkinResources skinResources = getSkinResource(context);
        Drawable drawable = null;
        if (skinResources != null) {
            drawable = skinResources.getDrawable(drawableId);
        }
        if (drawable == null) {
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }

    public static int getColor(Context context, @ColorRes int colorId) {
        int color = 0;
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources != null) {
            color = skinResources.getColor(colorId);
        }
        // A colour of 0 counts as missing, so a skin value that is exactly 0 is replaced by the
        // app's own colour.
        if (color == 0) {
            color = context.getResources().getColor(colorId);
        }
        return color;
    }
}
