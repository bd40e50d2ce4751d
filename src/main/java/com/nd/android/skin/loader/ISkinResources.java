package com.nd.android.skin.loader;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The resources of the current skin, looked up by the app's resource ids: a resource that the
 * skin package has under the same type and name replaces the app's own.
 */
public interface ISkinResources {
    Drawable getDrawable(int resId);

    int getColor(int resId);

    ColorStateList getColorStateList(int resId);
}
