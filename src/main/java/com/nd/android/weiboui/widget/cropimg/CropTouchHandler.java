/*
 * Keeps an ImageView's image covering the content area and lets the user drag it; rotate and
 * scaleBy apply rotation and scaling. The drawn matrix is baseMatrix, a cover fit rebuilt on each
 * image or size change, followed by suppMatrix, the user's changes. getDrawMatrix combines the two
 * into drawMatrix, and every change ends by pushing that result to the view. Touches go to a
 * ScaleDragDetector for drags and to a GestureDetector for taps and long presses, but only while
 * touch is enabled. getCroppedBitmap renders the source through the same matrix and cuts out the
 * window the size of the view.
 */
package com.nd.android.weiboui.widget.cropimg;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CropTouchHandler implements View.OnTouchListener{

    private ScaleDragDetector scaleDetector;
    private ImageView imageView;
    /**
     * Cover-fit transform from image to view, computed by initBaseMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Collects user rotations, scales and drags. It is reset whenever the base matrix is rebuilt.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused result of getDisplayRect. Each call overwrites the same instance.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private int rotationDegrees = 0;
    private boolean touchEnabled = false;
    private boolean modified = false;
    /**
     * Once set by a drag it stays true. getCroppedBitmap then always cuts the window the size of
     * the view.
     */
    private boolean hasTranslated = false;
    private GestureDetector gestureDetector;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public CropTouchHandler(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleDragDetector(imageView.getContext(), scrollListener);
        // From here on the handler holds the view's single touch-listener slot.
        this.imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(clickListener != null){
                    clickListener.onClick(CropTouchHandler.this.imageView);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if(longClickListener != null){
                    longClickListener.onLongClick(CropTouchHandler.this.imageView);
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onImageChanged(){
        initBaseMatrix(imageView.getDrawable());
    }

    /**
     * Example: a 400x200 drawable in a 300x300 content area gives widthScale 0.75 and heightScale
     * 1.5. The larger, 1.5, is used so the 600x300 result covers both sides. It is shifted by
     * (300-600)/2 = -150 horizontally to center it.
     */
    private void initBaseMatrix(Drawable drawable){
        if(drawable != null){
            float viewWidth = getViewWidth(imageView);
            float viewHeight = getViewHeight(imageView);
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // User changes are dropped with suppMatrix, so the modified flag is cleared too.
            modified = false;

            baseMatrix.reset();
            suppMatrix.reset();
            float widthScale = viewWidth / drawableWidth;
            float heightScale = viewHeight / drawableHeight;
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F,
                    (viewHeight - (drawableHeight * scale)) / 2F);
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Content width excluding padding; every fit and bounds computation uses this size.
     */
    private int getViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle.
     * Returns null when there is no drawable.
     */
    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (null != d) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        }

        return null;
    }

    /**
     * Moves the image so no gap shows on any side. A top edge below 0 moves it up by rect.top;
     * otherwise a bottom edge above the view height moves it down. Example: rect.left = 20 gives
     * deltaX = -20. When the image is smaller than the view, only the top or left edge is aligned.
     * Returns false only without a drawable.
     */
    private boolean translateIntoBounds(){
        RectF rect = getDisplayRect(getDrawMatrix());
        if (null == rect) {
            return false;
        }

        float deltaX = 0, deltaY = 0;

        final int viewHeight = getViewHeight(imageView);

        if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        final int viewWidth = getViewWidth(imageView);

        if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }

        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Rotates about the image's current center and rescales about the new center so the rotated
     * bounding box covers the content area again, then snaps into bounds. Example: a 600x300 rect
     * in a 300x300 view turned 90 degrees becomes 300x600. The scales are 1 and 0.5, the max is 1,
     * so the size is kept.
     */
    public void rotate(float degrees){
        modified = true;
        float endX = getViewWidth(imageView);
        float endY = getViewHeight(imageView);

        // The int cast drops fractional degrees from the running total.
        rotationDegrees = (int) (rotationDegrees + degrees);
        RectF rectF = getDisplayRect(getDrawMatrix());

        float px = (rectF.left + rectF.right) / 2.0f;
        float py = (rectF.top + rectF.bottom) / 2.0f;

        suppMatrix.postRotate(degrees % 360f, px, py);

        rectF = getDisplayRect(getDrawMatrix());

        px = (rectF.left + rectF.right) / 2.0f;
        py = (rectF.top + rectF.bottom) / 2.0f;

        float widthScale = endX / (rectF.right - rectF.left);
        float heightScale = endY / (rectF.bottom - rectF.top);

        float scale = Math.max(widthScale, heightScale);

        suppMatrix.postScale(scale, scale, px, py);
        translateIntoBounds();

        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Scales about the current center. Unlike rotate, it does not call translateIntoBounds
     * afterwards.
     */
    public void scaleBy(float sx, float sy) {
        modified = true;
        RectF rectF = getDisplayRect(getDrawMatrix());

        float px = (rectF.left + rectF.right) / 2.0f;
        float py = (rectF.top + rectF.bottom) / 2.0f;

        suppMatrix.postScale(sx, sy, px, py);

        imageView.setImageMatrix(getDrawMatrix());
    }

    public void setTouchEnabled(boolean canTouch){
        this.touchEnabled = canTouch;
    }

    /**
     * Only drags are acted on; the fling and scale callbacks are empty, so a pinch changes
     * nothing.
     */
    private ScaleDragDetector.GestureListener scrollListener = new ScaleDragDetector.GestureListener(){
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onDrag(float dx, float dy) {
            hasTranslated = true;
            modified = true;
            suppMatrix.postTranslate(dx, dy);
            // Each drag step is clamped right away, so the image stops at the frame edges.
            if (translateIntoBounds()) {
                imageView.setImageMatrix(getDrawMatrix());
            }
        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {

        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {

        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handle = false;
        if(!touchEnabled){
            return handle;
        }

        if (null != imageView.getDrawable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On touch down, parents such as scrolling containers are asked not to
                    // intercept, so the drag stays with this view.
                    ViewParent parent = v.getParent();
                    if (null != parent) parent.requestDisallowInterceptTouchEvent(true);
                    break;
            }

            if(scaleDetector != null){
                handle = scaleDetector.onTouchEvent(event);
            }

            if(gestureDetector != null){
                // The event counts as handled if either detector consumed it.
                if(gestureDetector.onTouchEvent(event)){
                    handle = true;
                }
            }
        }

        return handle;
    }

    /**
     * Reads the bitmap from Glide bitmap drawables, plain BitmapDrawable, a SquaringDrawable whose
     * current drawable is a GlideBitmapDrawable, and the first frame of a GIF. Any other drawable
     * gives null.
     */
    public Bitmap getSourceBitmap(){
        Bitmap result = null;
        Drawable drawable = imageView.getDrawable();
        if(drawable != null){
            if(drawable instanceof GlideBitmapDrawable){
                GlideBitmapDrawable  glideBitmapDrawable = (GlideBitmapDrawable) drawable;
                result = glideBitmapDrawable.getBitmap();
            }else if(drawable instanceof BitmapDrawable){
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                result = bitmapDrawable.getBitmap();
            } else if(drawable instanceof SquaringDrawable){
                GlideBitmapDrawable squaredDrawable = (GlideBitmapDrawable) drawable.getCurrent();
                result = squaredDrawable.getBitmap();
            } else if(drawable instanceof GifDrawable){
                GifDrawable gifDrawable = (GifDrawable) drawable;
                result = gifDrawable.getFirstFrame();
            }
        }
        return result;
    }

    /**
     * Returns null when the image does not reach the top-left edge. Otherwise it renders the
     * source through the draw matrix and, after a drag or when the rendered size differs from the
     * view, cuts the view-sized window from the offset.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap result;
        RectF rectF = getDisplayRect(getDrawMatrix());
        // A positive left or top means a gap between the image and the frame's top-left corner.
        if(rectF.left > 0 || rectF.top > 0){
            return null;
        }else{
            // createBitmap with a matrix yields a bitmap the size of the transformed image's
            // bounding box.
            result = Bitmap.createBitmap(getSourceBitmap(), 0, 0,
                    imageView.getDrawable().getIntrinsicWidth(),
                    imageView.getDrawable().getIntrinsicHeight(), getDrawMatrix(), true);
            if(hasTranslated || result.getWidth() != getViewWidth(imageView)
                    || result.getHeight() != getViewHeight(imageView)){
                Bitmap source = result;
                // Example: a display rect at left -150, top 0, size 600x300 in a 300x300 view. The
                // rendered 600x300 bitmap is cut at x 150 to 450 and y 0 to 300.
                result = Bitmap.createBitmap(source,
                        (int) -rectF.left,
                        (int) -rectF.top,
                        getViewWidth(imageView),
                        getViewHeight(imageView));
                // createBitmap can return its source when the window covers all of it, so only a
                // distinct source is recycled.
                if (result != source) {
                    source.recycle();
                }
            }

            return result;
        }

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(@Nullable View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    public boolean isModified() {
        return modified;
    }
}
