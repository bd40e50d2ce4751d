/*
 * Thin static wrappers over the app factory's ShortCutUtils for adding and removing home-screen
 * shortcuts.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nd.smartcan.appfactory.utils.ShortCutUtils;

/**
 * 添加刪除快捷方式到桌面
 */
public final class ShortcutUtils {

    /**
     * Throwing here blocks reflective instantiation as well as direct construction.
     */
    private ShortcutUtils() throws InstantiationException {

        throw new InstantiationException("This class is not for instantiation");

    }

    /**
     * 添加快捷方式
     */
    public static void addShortcut(Context context, Intent intent, String name, boolean isDuplicate, Bitmap bitmap) {
        // Passes the package name joined with the shortcut name as the final argument, so two
        // shortcuts with the same name in one app get the same value.
        ShortCutUtils.installShortCut(context, name, bitmap, 0, intent, false, context.getPackageName() + name);
    }

    public static void removeShortcut(Context context, Intent shortcutIntent, String sName) {
        ShortCutUtils.removeShortcut(context,shortcutIntent,sName);
    }

}
