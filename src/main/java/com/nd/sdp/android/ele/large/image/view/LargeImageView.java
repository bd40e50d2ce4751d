package com.nd.sdp.android.ele.large.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for large images (document pages): the image is read from a file, sampled down to
 * the view's size, fitted to the view, and zoomed with two fingers up to a maximal scale. A tap is
 * handed to the tap listener (and is a click).
 */
public class LargeImageView extends ImageView {

    /** Told of a single tap on the image, with where it was. */
    public interface OnViewTapListener {
        void onViewTap(MotionEvent motionEvent);
    }

    private final Matrix mMatrix = new Matrix();
    private float mMaxScale = 3.0f;
    private float mScale = 1.0f;
    private OnViewTapListener mOnViewTapListener;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(e);
                }
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1.0f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(mMatrix);
                    return true;
                }
                return false;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float to = Math.max(1.0f, Math.min(mMaxScale, mScale * detector.getScaleFactor()));
                mMatrix.postScale(to / mScale, to / mScale, detector.getFocusX(), detector.getFocusY());
                mScale = to;
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /** Shows the image of the source, sampled to the view's (or the screen's) size. */
    public void setImage(ImageSource source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int target = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (target > 0 && bounds.outWidth / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        setImageBitmap(bitmap);
        fitScale();
    }

    /** Fits the whole image in the view, centred, at scale 1. */
    public void fitScale() {
        mScale = 1.0f;
        mMatrix.reset();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            mMatrix.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(mMatrix);
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
