/*
 * Builds custom Toast objects from one shared layout that holds an image view and a text view,
 * with each factory choosing which of the two stays visible, while makeView wraps a view the
 * caller supplies. Every method only sets duration and view and returns the toast, so the caller
 * must still call show() on it.
 */
package com.nd.sdp.android.common.ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.util.DisplayUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NdToast {
    public NdToast() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Text-only toast: the image view is hidden so only the message appears, and a fresh
     * parentless view is inflated on every call.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.ele_com_nd_toast_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_content);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_toast_image);
        iv.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);

        toast.setDuration(duration);
        toast.setView(v);

        return toast;
    }

    /**
     * Text toast with an optional icon; an id of 0, which Android never assigns to a resource,
     * leaves the image hidden so the result looks like makeText.
     */
    public static Toast makeImageText(Context context, CharSequence text,int imgResourceId,
                                      int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.ele_com_nd_toast_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_content);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_toast_image);
        iv.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        if (0 != imgResourceId) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(imgResourceId);
        }
        // Caps the message width at 200 dp converted to pixels for this context, so long text
        // wraps rather than widening the toast.
        tv.setMaxWidth(DisplayUtils.dip2px(context,200));
        toast.setDuration(duration);
        toast.setView(v);

        return toast;
    }

    /**
     * Image-only toast: both children start hidden and only a non-zero id reveals the image, so
     * passing 0 yields a toast with no visible content.
     */
    @SuppressLint("NewApi")
    public static Toast makeImage(Context context,int imgResourceId,
                                  int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.ele_com_nd_toast_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_content);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_toast_image);
        LinearLayout ly = (LinearLayout) v.findViewById(R.id.ly_toast);
        iv.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        if (0 != imgResourceId) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(imgResourceId);
        }
        // Derives the minimum height from the layout's current minimum width minus 20 dp in
        // pixels.
        ly.setMinimumHeight(ly.getMinimumWidth() - DisplayUtils.dip2px(context, 20));
        toast.setDuration(duration);
        toast.setView(v);

        return toast;
    }

    public static Toast makeView(Context context,View v, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(v);
        return toast;
    }
}
