package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Short toasts of the e-learning pages, shown on the main thread from any thread.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showShort(int resId) {
        Context context = AppContextUtil.getContext();
        if (context != null) {
            showShort(context.getString(resId));
        }
    }

    public static void showShort(final CharSequence message) {
        final Context context = AppContextUtil.getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
