package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages to the user as toasts, from any thread ({@code RemindUtils.instance}).
 */
public enum RemindUtils {
    instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId));
        }
    }

    public void showMessage(final Context context, final CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
