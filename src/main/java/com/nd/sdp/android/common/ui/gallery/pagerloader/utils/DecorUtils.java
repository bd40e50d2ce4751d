package com.nd.sdp.android.common.ui.gallery.pagerloader.utils;

import android.view.View;
import android.view.ViewGroup;

/** Keeps the views laid over the full-screen gallery clear of the status bar. */
public final class DecorUtils {

    private DecorUtils() {
    }

    /** Adds the status bar's height to the view's top margin. */
    public static void marginForStatusBar(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += getStatusBarHeight(view);
        view.setLayoutParams(params);
    }

    private static int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }
}
