/*
 * RelativeLayout that marks its background drawables as auto-mirrored, so Android flips them
 * horizontally under a right-to-left layout direction. This works only on API 19 (KITKAT) and
 * later, where setAutoMirrored exists. The setters differ on when they mirror: setBackground does
 * so for any non-null drawable, while the resource and drawable setters first require
 * RtlBuilder.isRtl().
 */
package com.nd.sdp.im.compat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RtlBackgroundRelativeLayout extends RelativeLayout {

    public RtlBackgroundRelativeLayout(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RtlBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlBackgroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the flag without checking RtlBuilder, which is harmless because an auto-mirrored
     * drawable only flips when the view's layout direction is right-to-left.
     */
    @Override
    public void setBackground(Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && background != null) {
            //支持RTL
            background.setAutoMirrored(true);
        }
        super.setBackground(background);
    }

    /**
     * Resource ids above 0 are loaded and routed through setBackgroundDrawable, so the flag is set
     * before the view receives the drawable; id 0, which clears the background, and the non-RTL or
     * pre-KITKAT cases take the normal resource path.
     */
    @Override
    @SuppressLint("ResourceType")
    public void setBackgroundResource(int resid) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resid > 0) {
            Resources resources = getContext().getResources();
            Drawable background = resources.getDrawable(resid);
            //支持RTL
            background.setAutoMirrored(true);
            setBackgroundDrawable(background);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && background != null) {
            background.setAutoMirrored(true);
            super.setBackgroundDrawable(background);
        }
        super.setBackgroundDrawable(background);
    }
}
