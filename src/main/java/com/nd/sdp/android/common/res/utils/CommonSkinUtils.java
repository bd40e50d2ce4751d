package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.SkinContext;

/**
 * Reads resources through the current skin: a resource the skin replaces comes from the skin,
 * any other from the app.
 */
public final class CommonSkinUtils {
    private CommonSkinUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return Skin.getSkinResources(context).getDrawable(resId);
    }

    /**
     * The drawable of the current skin of the application (the system skin context).
     */
    public static Drawable getDrawable(int resId) {
        return getDrawable(Skin.getSystemSkinContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return Skin.getSkinResources(context).getColor(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return Skin.getSkinResources(context).getColorStateList(resId);
    }

    public static float getDimension(Context context, int resId) {
        return resources(context, resId).getDimension(skinId(context, resId));
    }

    public static int[] getIntArray(Context context, int resId) {
        return resources(context, resId).getIntArray(skinId(context, resId));
    }

    public static TypedArray obtainTypedArray(Context context, int resId) {
        return resources(context, resId).obtainTypedArray(skinId(context, resId));
    }

    private static int skinId(Context context, int resId) {
        SkinContext skin = Skin.getSkin(context).getSkinContext();
        int id = skin == null ? 0 : skin.convertResourceId(resId);
        return id != 0 ? id : resId;
    }

    private static Resources resources(Context context, int resId) {
        SkinContext skin = Skin.getSkin(context).getSkinContext();
        if (skin == null || skin.convertResourceId(resId) == 0) {
            return context.getResources();
        }
        return skin.getResources();
    }
}
