package com.nd.setting.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Shows short messages of the settings component from any thread.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppFactory.instance().getApplicationContext(), resId,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
