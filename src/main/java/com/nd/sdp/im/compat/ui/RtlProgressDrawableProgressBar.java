/*
 * ProgressBar that flags its progress drawable as auto-mirrored when RtlBuilder.isRtl() holds, so
 * the drawable is flipped horizontally in a right-to-left layout.
 */
package com.nd.sdp.im.compat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RtlProgressDrawableProgressBar extends ProgressBar {
    public RtlProgressDrawableProgressBar(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RtlProgressDrawableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlProgressDrawableProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Mirroring needs API 19 (KITKAT) for setAutoMirrored and a non-null drawable; otherwise the
     * drawable reaches ProgressBar unchanged, and a null drawable is still forwarded.
     */
    @Override
    public void setProgressDrawable(Drawable d) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && d != null) {
            //支持RTL
            d.setAutoMirrored(true);
        }
        super.setProgressDrawable(d);
    }
}
