/*
 * Sets a drawable resource on an ImageView, loading it first to decide how.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 向ImageView中设置drawable
 */
public class ImageDrawableLoader {
    public ImageDrawableLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 向ImageView中设置drawable
     *
     * @param drawableId 图片或drawable资源id
     * @param imageView  目标imageVIew
     */
    public static void displayImage(int drawableId,
                                    ImageView imageView) {
        // The resource is loaded only to check its type; color resources are set as this loaded
        // ColorDrawable, any other kind is set again by id through setImageResource.
        Drawable drawable = imageView.getResources().getDrawable(drawableId);
        if (drawable instanceof ColorDrawable) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(drawableId);
        }
    }
}
