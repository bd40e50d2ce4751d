package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The exam pages' short toast.
 */
public final class CommonToast {

    private CommonToast() {
    }

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }
}
