/*
 * A placeholder drawable, handed out at once, that later loads its real image and draws it.
 * onImageLoader stores the application context and weak references to a Resizeable and a
 * Refreshable, then calls onLoadByUrl to start a Glide load. The DrawableTarget callbacks send
 * loading, error and ready drawables to applyResource. applyResource scales the drawable to the
 * width limit, sets bounds on this drawable and the inner one, and asks the refreshable to
 * refresh. draw paints only the inner drawable, so nothing appears before a resource has been
 * applied.
 */
package com.velsavan.android.rt.getter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.base.RichTextUtils;
import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.util.ImgTransformationUtils;

import java.lang.ref.WeakReference;

public class UrlDrawable extends BitmapDrawable implements IRichTextLoader {

    private String mUrl;
    private Context mContext;
    /**
     * The drawable actually painted; it is null until the first applyResource.
     */
    private Drawable mDrawable; // real drawable
    /**
     * Weak so a discarded view is not kept alive; once it is collected, the width limit falls back
     * to mLimitWidth.
     */
    private WeakReference<Resizeable> mResizeableRef;
    private WeakReference<Refreshable> mRefreshableRef;
    private int mLimitWidth = 0;

    /**
     * Set to -1 until computeSize runs, then used as the bounds of both drawables.
     */
    private int interWidth = -1;
    private int interHeight = -1;
    /**
     * Becomes true whenever a resource is scaled down and is not reset by later calls.
     */
    private boolean isScale;

    UrlDrawable(String url) {
        this.mUrl = url;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Treats the drawable's intrinsic size as dp and converts it to pixels for this context.
     */
    protected int resizeDrawable(Context context, int imageSize) {
        return RichTextUtils.dpToPx(context, imageSize);
    }

    protected void computeSize(int imageW, int imageH, int availableWidth) {
        int imgWidth = imageW;
        int imgHeight = imageH;

        // A limit of zero or less means no limit: the image's own width is used.
        availableWidth = availableWidth <= 0 ? imageW : availableWidth;

        // Only shrinks, keeping the aspect ratio: 800x600 with a limit of 400 gives a ratio of 0.5
        // and a size of 400x300. The int cast rounds the height down.
        if (imgWidth > availableWidth) {

            float ratio = ((float) availableWidth) / imgWidth;
            imgWidth = availableWidth;
            imgHeight = (int) (imgHeight * ratio);
            isScale = true;
        }

        interWidth = imgWidth;
        interHeight = imgHeight;
    }

    private int getLimitWidth() {
        if (mResizeableRef == null) {
            return mLimitWidth;
        }

        Resizeable resizeable = mResizeableRef.get();

        if (resizeable == null) {
            return mLimitWidth;
        }

        int limitWidth = resizeable.getLimitWidth();

        // A positive width from the Resizeable wins; otherwise mLimitWidth is used.
        limitWidth = limitWidth <= 0 ? mLimitWidth : limitWidth;

        return limitWidth;
    }

    private void requestRefresh() {

        if (mRefreshableRef == null) {
            return;
        }

        Refreshable refreshable = mRefreshableRef.get();

        if (refreshable == null) {
            return;
        }

        refreshable.refresh();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    public boolean isScale() {
        return isScale;
    }


    @Override
    public void onImageLoader(Context context, Refreshable refreshable, Resizeable resizeable) {
        // Must run before any load callback, since applyResource and the show methods read these
        // fields.
        this.mContext = context.getApplicationContext();
        this.mResizeableRef = new WeakReference<>(resizeable);
        this.mRefreshableRef = new WeakReference<>(refreshable);

        Logger.d("load resource start" + mUrl);
        onLoadByUrl(context, mUrl);
        Logger.d("load resource end" + mUrl);
    }

    protected Refreshable getRefreshable() {
        // Returns null when no refreshable was given or it has been collected.
        return mRefreshableRef == null || mRefreshableRef.get() == null ? null : mRefreshableRef.get();
    }

    protected void applyResource(Drawable drawable) {
        applyResource(drawable, true);
    }

    protected void applyResource(Drawable drawable, boolean needResize) {

        Drawable loadDrawable = drawable;

        int width = loadDrawable.getIntrinsicWidth();
        int height = loadDrawable.getIntrinsicHeight();

        // Loaded images are sized in dp; loading and error drawables pass false and keep their
        // pixel size.
        if (needResize) {
            width = resizeDrawable(mContext, width);
            height = resizeDrawable(mContext, height);
        }

        mDrawable = loadDrawable;

        computeSize(width, height, getLimitWidth());

        // This drawable's bounds set the space reserved in the text, and the inner drawable's
        // bounds set where it paints; both must match.
        setBounds(0, 0, interWidth, interHeight);

        mDrawable.setBounds(0, 0, interWidth, interHeight);

        // Asks the refreshable to redraw so the text lays out again with the new bounds.
        requestRefresh();
    }

    protected void showLoading() {
        // Nothing happens when the refreshable is gone or supplies no loading drawable.
        if (mRefreshableRef == null || mRefreshableRef.get() == null) {
            return;
        }
        Drawable loadingDrawable = mRefreshableRef.get().getLoadingRes();
        if (loadingDrawable != null) {
            applyResource(loadingDrawable, false);
        }
    }

    protected void showError() {
        if (mRefreshableRef == null || mRefreshableRef.get() == null) {
            return;
        }
        Drawable errorDrawable = mRefreshableRef.get().getErrorRes();

        if (errorDrawable != null) {
            applyResource(errorDrawable, false);
        }
    }

    protected void onLoadByUrl(final Context context, String url) {
        Glide.with(context)
                .load(url)
                .transform(new BigBitmapTransformation(context, Math.min(3000, getLimitWidth())))
                .into(new DrawableTarget());
    }

    @Override
    public String toString() {
        return "UrlDrawable{" +
                "mUrl='" + mUrl + '\'' +
                '}';
    }

    static class BigBitmapTransformation extends BitmapTransformation {

        private static final String ID = "BigBitmapTransformation";
        private int maxWidth;

        public BigBitmapTransformation(Context context, int maxWidth) {
            super(context);
            this.maxWidth = maxWidth;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Bitmaps at or below maxWidth pass through unchanged.
            if (toTransform.getWidth() > maxWidth) {
                try {
                    // Keeps the aspect ratio: 4000x3000 with maxWidth 3000 gives 3000*3000/4000 =
                    // 2250.
                    int maxHeight = maxWidth * toTransform.getHeight() / toTransform.getWidth();
                    toTransform = ImgTransformationUtils.centerCrop(pool, toTransform, maxWidth, maxHeight);
                } catch (Exception e) {
                    // On failure the error is logged and the original bitmap is returned.
                    Logger.e(e);
                }
            }
            return toTransform;
        }

        @Override
        public boolean equals(Object o) {
            // Instances compare equal only when maxWidth matches, so Glide's cache tells
            // different limits apart.
            return o instanceof BigBitmapTransformation && ((BigBitmapTransformation) o).maxWidth == maxWidth;
        }

        @Override
        public int hashCode() {
            // Depends only on maxWidth, in step with equals.
            return ID.hashCode() * 31 + maxWidth;
        }

        @Override
        public String getId() {
            // Adds maxWidth so that cached results for different widths do not collide.
            return ID + maxWidth;
        }
    }

    protected class DrawableTarget<T extends GlideDrawable> extends SimpleTarget<T> {

        protected DrawableTarget() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onResourceReady(T resource, GlideAnimation<? super T> glideAnimation) {
            // Network images go through the dp resize path.
            applyResource(resource);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            showLoading();
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            showError();
        }
    }
}
