/*
 * Binds an int resource id to android:src on an ImageView, loading the drawable through
 * ResourceUtil.
 */
package com.nd.sdp.nduc.base.adapter.binding.imageview;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.nd.sdp.nduc.base.util.ResourceUtil;

/**
 * ImageView 绑定适配
 */
public class ViewBindingAdapter {
    @BindingAdapter("android:src")
    public static void setImageUri(ImageView view, int resId) {
        // Ids of zero or below are ignored, so the current image stays.
        if (resId > 0) {
            view.setImageDrawable(ResourceUtil.getDrawable(resId));
        }
    }
}
