package com.nd.im.friend.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.friend.ui.util.ToastHelper2;

/**
 * Short toasts of the friend UI; a null context or empty text shows nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ToastHelper2.showToast(context, text);
    }

    public static void show(Context context, int textRes) {
        if (context == null) {
            return;
        }
        ToastHelper2.showToastRes(context, textRes);
    }
}
