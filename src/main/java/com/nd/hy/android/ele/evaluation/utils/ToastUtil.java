package com.nd.hy.android.ele.evaluation.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the evaluation SDK's and its hosts' pages. */
public class ToastUtil {

    public static void toast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
