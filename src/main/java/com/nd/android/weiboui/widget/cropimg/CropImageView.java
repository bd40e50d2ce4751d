/*
 * ImageView that lets the user drag and rotate an image inside a fixed frame and then export the
 * visible part. It forces the MATRIX scale type and hands gestures and matrix math to a
 * CropTouchHandler. The handler is told to rebuild its base matrix whenever the image or the view
 * frame changes. Drawing can be clipped to an optional path and outlined with a stroke. Click and
 * long-click listeners go to the handler instead of the View, because the handler owns the touch
 * events.
 */
package com.nd.android.weiboui.widget.cropimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CropImageView extends AppCompatImageView {

    private CropTouchHandler touchHandler;
    private Path cropPath;
    private Paint bitmapPaint;
    private Paint maskPaint;
    private Paint strokePaint = new Paint();
    private int strokeColor;
    private int strokeWidth;
    private RectF layerBounds;
    private Path boundsPath = new Path();
    private boolean showStroke;
    public CropImageView(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The handler registers itself as this view's touch listener in its own constructor.
        touchHandler = new CropTouchHandler(this);
        super.setScaleType(ImageView.ScaleType.MATRIX);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps this layer's pixels only where the layer beneath, holding the drawn path,
        // already has alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        layerBounds = new RectF();

        strokeColor = getContext().getResources().getColor(R.color.color14);
        // The default stroke is 5 dp converted to pixels.
        strokeWidth = Utils.dip2px(getContext(), 5);
        strokePaint.setColor(getContext().getResources().getColor(R.color.color14));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
    }

    public void setStrokeWidth(int width){
        strokeWidth = width;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(int color){
        strokeColor = color;
        strokePaint.setColor(strokeColor);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check matters because the super constructor can set an image from XML
        // attributes before initView has created the handler.
        if(touchHandler != null) touchHandler.onImageChanged();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if(touchHandler != null) touchHandler.onImageChanged();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        if(touchHandler != null) touchHandler.onImageChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if(touchHandler != null) touchHandler.onImageChanged();
    }

    public void setRotationBy(float degrees) {
        touchHandler.rotate(degrees);
    }

    public void setScale(float sx, float sy) {
        touchHandler.scaleBy(sx, sy);
    }

    /**
     * A size change means the cover fit must be recomputed. The first layout also counts as a
     * change, so the image is fitted once the view has a size.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if(changed) touchHandler.onImageChanged();
        return changed;
    }

    public Bitmap getCroppedBitmap() {
        return touchHandler.getCroppedBitmap();
    }

    /**
     * The listener is kept by the handler, which fires it from a confirmed single tap. The View's
     * own click handling is never set.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
      touchHandler.setClickListener(l);
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        touchHandler.setLongClickListener(l);
    }

    public void setCanTouch(boolean canTouch) {
        touchHandler.setTouchEnabled(canTouch);
    }

    /**
     * True after any rotate, scale or drag since the last image or size change.
     */
    public boolean isTransformed(){
        return touchHandler.isModified();
    }

    /**
     * The path is in view-local coordinates; null turns clipping off.
     */
    public void setPath(Path path){
        cropPath = path;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // layerBounds and boundsPath are rebuilt on each layout so they match the current size.
        layerBounds.set(0, 0, getWidth(), getHeight());
        boundsPath.reset();
        // boundsPath uses view-local coordinates to match the canvas.
        boundsPath.moveTo(0, 0);
        boundsPath.lineTo(getWidth(), 0);
        boundsPath.lineTo(getWidth(), getHeight());
        boundsPath.lineTo(0, getHeight());
        boundsPath.close();
    }

    public void setShowStoke(boolean show){
        this.showStroke = show;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if(cropPath != null){
            // The path is drawn into the outer layer, then the view is drawn into a SRC_IN layer
            // and composited onto it, which clips the view to the path. Both layers are then
            // restored.
            canvas.saveLayer(layerBounds, bitmapPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(cropPath, bitmapPaint);
            canvas.saveLayer(layerBounds, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
            canvas.restore();
        }else{
            super.draw(canvas);
        }

        if(showStroke){
            // Example: with width 200 and stroke 10, ws = 190/200 = 0.95. Scaling about the center
            // moves each edge in by 5 px, half the stroke, so the whole stroke stays inside the
            // view.
            float ws = (getWidth() - strokeWidth) / (getWidth() * 1.0f);
            float hs = (getHeight() - strokeWidth) / (getHeight() * 1.0f);

            canvas.save();
            canvas.scale(ws, hs, getWidth() / 2, getHeight() / 2);
            // Without a crop path, the view's full rectangle is outlined.
            canvas.drawPath(cropPath == null ? boundsPath : cropPath, strokePaint);
            canvas.restore();
        }
    }
}
