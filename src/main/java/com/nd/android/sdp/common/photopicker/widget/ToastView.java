/*
 * Builds a centered Toast whose custom layout shows an icon and a message. The resource-id
 * overload resolves the string through the activity and hands off to the CharSequence overload,
 * which inflates the layout, fills both views and configures the toast.
 */
package com.nd.android.sdp.common.photopicker.widget;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ToastView {

    public ToastView() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Toast make(Activity activity, @DrawableRes int drawableResId, @StringRes int strResText) {
        return make(activity,drawableResId,activity.getText(strResText));
    }

    public static Toast make(Activity activity, @DrawableRes int drawableResId, CharSequence strText) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent is looked up in the activity's current view tree and may be null when that
        // layout lacks it.
        View layout = inflater.inflate(R.layout.picker_toast,
                (ViewGroup) activity.findViewById(R.id.ly_toast));
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_content);

        text.setText(strText);
        ImageView imageView = (ImageView)layout.findViewById(R.id.iv_toast_image);
        imageView.setImageResource(drawableResId);

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        // The toast is returned without being shown, so callers must call show() themselves.
        return toast;
    }
}
