package com.nd.module_im.im.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.MenuItem;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;

/**
 * Resources that the IM screens take from their theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * @return the resource id that the context's theme gives the attribute, 0 when it gives none
     */
    public static int getAttrResourceId(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId;
    }

    /**
     * Sets a menu item's icon, as the chat skin has it.
     */
    public static void setMenuIconFromSkin(MenuItem item, @DrawableRes int resId) {
        if (item == null) {
            return;
        }
        Drawable drawable = null;
        try {
            drawable = ChatPartialSkinUtils.getDrawable(com.nd.smartcan.appfactory.AppFactory.instance()
                    .getIApfApplication().getApplicationContext(), resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(resId);
        }
    }
}
