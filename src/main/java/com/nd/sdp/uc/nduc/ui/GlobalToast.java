package com.nd.sdp.uc.nduc.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局唯一的 Toast：新提示替换还在显示的旧提示。
 */
public final class GlobalToast {

    private static Toast sToast;

    private GlobalToast() {
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context != null) {
            showToast(context, context.getString(resId), duration);
        }
    }
}
