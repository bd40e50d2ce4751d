package com.nd.android.im.filecollection.ui.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the collection screens.
 */
public final class ToastUiUtils {

    private ToastUiUtils() {
    }

    public static void toast(Context context, int strResId) {
        Toast.makeText(context, strResId, Toast.LENGTH_SHORT).show();
    }
}
