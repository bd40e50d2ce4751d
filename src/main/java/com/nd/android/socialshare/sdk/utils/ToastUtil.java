package com.nd.android.socialshare.sdk.utils;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Short toasts of the share screens, shown with the application's context.
 */
public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
