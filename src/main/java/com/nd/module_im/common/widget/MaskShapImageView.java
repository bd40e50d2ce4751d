package com.nd.module_im.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of a chat row (picture, video, smiley, link): drawn in the shape of the row's
 * bubble (the mask image, a nine-patch of the bubble; "shap" on), with the bubble's own look
 * (its pressed state) drawn over it ("mask" on).
 */
public class MaskShapImageView extends AppCompatImageView {

    private Drawable mMask;
    private boolean mShowMask;
    private boolean mShowShap;
    private final Paint mShapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskShapImageView(Context context) {
        this(context, null);
    }

    public MaskShapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskShapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** The bubble image (0: none) whose shape and look the picture takes. */
    public void setMaskImageResource(int resId) {
        if (mMask != null) {
            mMask.setCallback(null);
        }
        mMask = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        if (mMask != null) {
            mMask.setCallback(this);
            mMask.setState(getDrawableState());
        }
        invalidate();
    }

    public void setShowMask(boolean showMask) {
        mShowMask = showMask;
        invalidate();
    }

    public void setShowShap(boolean showShap) {
        mShowShap = showShap;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mMask != null && mMask.isStateful()) {
            mMask.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mMask || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (mMask == null || width == 0 || height == 0 || (!mShowShap && !mShowMask)) {
            super.onDraw(canvas);
            return;
        }
        mMask.setBounds(0, 0, width, height);
        if (mShowShap) {
            // the picture keeps only the pixels the bubble covers
            int layer = canvas.saveLayer(0, 0, width, height, null);
            super.onDraw(canvas);
            Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mMask.draw(new Canvas(shape));
            canvas.drawBitmap(shape, 0, 0, mShapPaint);
            shape.recycle();
            canvas.restoreToCount(layer);
        } else {
            super.onDraw(canvas);
        }
        if (mShowMask) {
            mMask.draw(canvas);
        }
    }
}
