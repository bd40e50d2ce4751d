/*
 * Shows short messages as a Toast with a custom layout anchored near the bottom center of the
 * screen; showToastResId resolves a string resource and delegates to showToast.
 */
package com.nd.android.flower.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Toast工具类
 */
public class ToastUtils2 {

    /**
     * 显示Toast
     *
     * @param text 显示文本
     */
    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }

        // Any failure while inflating or showing is logged and swallowed, so callers never receive
        // an exception from here.
        try {
            //用自定义view在原生toast中显示
            final View layout = LayoutInflater.from(context).inflate(R.layout.flower_send_toast_view, null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_flower_send_toast_text);
            tv.setText(text);

            final Toast toast = new Toast(context);
            // The vertical offset comes from a dimension resource; no duration is set, so the
            // Toast default applies.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, context.getResources().getDimensionPixelOffset(R.dimen.flower_send_toast_bottom_margin));
            toast.setView(layout);
            toast.show();
        } catch (Exception ex) {
            Logger.e("ToastUtils", ex.getMessage());
        }
    }

    /**
     * 显示Toast
     *
     * @param strId 显示文本资源ID
     */
    public static void showToastResId(Context context, int strId) {
        // Checked here as well because getString needs a non-null context before showToast can run
        // its own check.
        if (context == null) {
            return;
        }

        showToast(context, context.getString(strId));
    }

}
