package com.makeramen.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for the RoundedImageView library (com.makeramen:roundedimageview, not served): an image
 * view drawn inside a circle, as the IM avatars that use it (the agent's info page) show it.
 */
public class RoundedImageView extends ImageView {

    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addOval(mBounds, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
