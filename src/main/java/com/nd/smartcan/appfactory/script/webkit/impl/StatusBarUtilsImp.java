package com.nd.smartcan.appfactory.script.webkit.impl;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.nd.smartcan.appfactory.businessInterface.IStatusBarUtils;

/**
 * Colours the status bar (Android 5 and later): by default with the theme's colorPrimaryDark.
 */
public class StatusBarUtilsImp implements IStatusBarUtils {

    @Override
    public void setDefaultWindowStatusBarColor(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        try {
            if (array.hasValue(0)) {
                setColor(activity, array.getColor(0, 0));
            }
        } finally {
            array.recycle();
        }
    }

    @Override
    public void setWindowStatusBarColor(Activity activity, @ColorRes int colorId) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setColor(activity, ContextCompat.getColor(activity, colorId));
    }

    private static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
