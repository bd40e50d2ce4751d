package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short messages (toasts), on the main thread.
 */
public enum RemindUtils {
    instance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId));
        }
    }

    public void showMessage(Context context, CharSequence message) {
        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    /** @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG} */
    public void showMessage(final Context context, final CharSequence message, final int duration) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, duration).show();
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, message, duration).show();
                }
            });
        }
    }
}
