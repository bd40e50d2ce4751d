/*
 * Image view that shows progress by clipping its own drawable, which must be a ClipDrawable.
 * setProgressLevel maps a fraction onto the drawable level scale, where 10000 means fully shown.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CommonBgProgressBar extends AppCompatImageView {


    public CommonBgProgressBar(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CommonBgProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * percent is a fraction, not 0–100. For example, 0.35f becomes level 3500, so about 35% of the
     * image is drawn, and 1.0f becomes 10000. A null or non-clip drawable makes the call do
     * nothing.
     */
    public void setProgressLevel(float percent) {
        Drawable drawable = getDrawable();
        if (drawable instanceof ClipDrawable) {
            ClipDrawable cd = (ClipDrawable) drawable;
            cd.setLevel((int) (percent * 10000));
            System.out.println("percent:" + percent);
        }
    }
}
