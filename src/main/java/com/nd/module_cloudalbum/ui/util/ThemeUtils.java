/*
 * Sets a menu item's icon, preferring the drawable that CommonSkinUtils returns for the resource
 * id and falling back to the plain resource id when that lookup returns null.
 */
package com.nd.module_cloudalbum.ui.util;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 * 主题工具
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * 设置menu图标，优先使用皮肤中的图片
     *
     * @param menuItem 菜单
     * @param id       图片资源id
     */
    public static void setMenuIconFromSkin(MenuItem menuItem, int id) {
        Drawable drawable = CommonSkinUtils.getDrawable(id);
        if (drawable == null) {
            menuItem.setIcon(id);
        } else {
            menuItem.setIcon(drawable);
        }
    }
}
