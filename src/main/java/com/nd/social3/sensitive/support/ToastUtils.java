package com.nd.social3.sensitive.support;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the sensitive-word filter.
 */
final class ToastUtils {

    private ToastUtils() {
    }

    static void show(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }
}
