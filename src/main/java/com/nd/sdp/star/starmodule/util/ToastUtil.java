package com.nd.sdp.star.starmodule.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Short toasts from anywhere, with the application context.
 */
public final class ToastUtil {

    /**
     * How long a toast stays.
     */
    public enum Layout {
        SHORT, LONG
    }

    private ToastUtil() {
    }

    public static void show(String message) {
        show(message, Layout.SHORT);
    }

    public static void show(int resId) {
        show(resId, Layout.SHORT);
    }

    public static void show(int resId, Layout layout) {
        show(AppContextUtils.getContext().getString(resId), layout);
    }

    /**
     * The error's message, or the given text when it has none.
     */
    public static void show(Throwable e, int fallbackResId) {
        String message = e == null ? null : e.getMessage();
        if (TextUtils.isEmpty(message)) {
            show(fallbackResId);
        } else {
            show(message);
        }
    }

    private static void show(String message, Layout layout) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(AppContextUtils.getContext(), message,
                layout == Layout.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
