package com.nd.schoollife.common.util.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The forum pages' short toasts.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    /** Shows the tip briefly; an empty tip shows nothing. */
    public static void showTip(Context context, String tip) {
        if (context == null || TextUtils.isEmpty(tip)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message briefly; an empty message shows nothing. */
    public static void showMessage(Context context, String message) {
        showTip(context, message);
    }
}
