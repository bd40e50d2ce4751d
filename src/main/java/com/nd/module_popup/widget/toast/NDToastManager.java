package com.nd.module_popup.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the app's short messages as toasts, one at a time (a new message replaces the one on
 * screen), from any thread.
 */
public final class NDToastManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sCurrent;

    private NDToastManager() {
    }

    public static void showToast(Context context, int msgRes, int duration) {
        if (context != null) {
            showToast(context, context.getString(msgRes), duration);
        }
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        show(context, message, duration, -1);
    }

    /**
     * @param gravity a {@link android.view.Gravity} value for the toast's place; -1 for the default
     */
    public static void showToast(Context context, CharSequence message, int duration, int gravity) {
        show(context, message, duration, gravity);
    }

    private static void show(final Context context, final CharSequence message, final int duration, final int gravity) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sCurrent != null) {
                    sCurrent.cancel();
                }
                sCurrent = Toast.makeText(context.getApplicationContext(), message,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (gravity != -1) {
                    sCurrent.setGravity(gravity, 0, 0);
                }
                sCurrent.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
