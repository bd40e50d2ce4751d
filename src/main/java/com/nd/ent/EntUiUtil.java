package com.nd.ent;

import android.content.Context;

/**
 * 界面尺寸辅助。
 */
public final class EntUiUtil {

    private EntUiUtil() {
    }

    /**
     * 尺寸资源（dp）换成像素。
     */
    public static int dip2px(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }
}
