package com.nd.android.im.remindview.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the remind screens. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(Context pContext, int pRes) {
        Toast.makeText(pContext, pRes, Toast.LENGTH_SHORT).show();
    }
}
