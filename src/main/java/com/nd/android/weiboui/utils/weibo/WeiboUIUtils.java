package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.widget.Toast;

/** Short messages of the weibo screens. */
public final class WeiboUIUtils {

    private WeiboUIUtils() {
    }

    public static void showToastShort(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
