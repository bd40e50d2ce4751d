/*
 * AppCompatImageView that flags its image drawable as auto-mirrored when RtlBuilder.isRtl() holds
 * on API 19 (KITKAT) or later, so the image flips horizontally under a right-to-left layout
 * direction.
 */
package com.nd.sdp.im.compat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RtlSrcImageView extends AppCompatImageView {

    public RtlSrcImageView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RtlSrcImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlSrcImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards unchanged; unlike the drawable and resource setters, it makes no RTL check of its
     * own.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * A null drawable skips the flag but is still forwarded, which clears the image.
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && drawable != null) {
            //支持RTL
            drawable.setAutoMirrored(true);
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Ids above 0 are loaded and passed through setImageDrawable with the flag already set; id 0
     * and the non-RTL or pre-KITKAT cases take AppCompatImageView's normal resource path.
     */
    @Override
    @SuppressLint("ResourceType")
    public void setImageResource(int resId) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resId > 0) {
            Resources resources = getContext().getResources();
            Drawable drawable = resources.getDrawable(resId);
            //支持RTL
            drawable.setAutoMirrored(true);
            setImageDrawable(drawable);
        } else {
            super.setImageResource(resId);
        }
    }
}
