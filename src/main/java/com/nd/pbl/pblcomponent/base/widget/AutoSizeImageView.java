/*
 * An ImageView that computes its wrap_content dimension from the drawable's intrinsic aspect ratio
 * and the size offered for the other dimension. onMeasure reads the layout params, takes the
 * width/height ratio from getRatio, and hands super.onMeasure an EXACTLY spec for the derived
 * side.
 */
package com.nd.pbl.pblcomponent.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ImageView维持图片原始宽高比
 */

@SuppressLint("AppCompatCustomView")
public class AutoSizeImageView extends ImageView {

    /**
     * These flags are only ever set to true, never cleared, so a view once measured with
     * wrap_content keeps being treated that way.
     */
    private boolean widthWrapContent;
    private boolean heightWrapContent;

    public AutoSizeImageView(Context context) {
        super(context);
        if(false)System.out.println(ImAppFix.class);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout params must be set before measuring; a missing params object would fail here.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthWrapContent = true;
        }
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightWrapContent = true;
        }

        // When both sides are wrap_content, height is derived from width and width is left to
        // ImageView.
        if (heightWrapContent) {
            float ratio = getRatio();
            if (ratio > 0) {
                // Example: width spec 400, left and right padding 10 each, leaves 380 px of
                // content. Ratio 2 gives 190, plus zero vertical padding, plus 0.5, truncates to
                // an exact height of 190.
                int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                float heightSize = widthSize / ratio + getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize + 0.5F), MeasureSpec.EXACTLY);
            }
        } else if (widthWrapContent) {
            float ratio = getRatio();
            if (ratio > 0) {
                int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                // Example: height spec 100 with no padding and ratio 1.5 gives 150.5, which
                // truncates to an exact width of 150. The +0.5 rounds to nearest before the cast.
                float widthSize = heightSize * ratio + getPaddingLeft() + getPaddingRight() + 0.5f;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) widthSize, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns width divided by height, or 0 when there is no drawable or either intrinsic size is
     * zero. onMeasure applies only positive ratios, so 0 leaves measuring entirely to ImageView.
     */
    protected float getRatio() {
        float ratio = 0F;
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                ratio = (float) intrinsicWidth / (float) intrinsicHeight;
            }
        }

        return ratio;
    }
}
