/*
 * Renders HTML into this TextView off the UI thread: setHtmlFromString(Config) cancels the
 * previous load, rewrites the HTML through beforehandHtml, stores the callback and click
 * listeners, and starts a LoadHtmlTask whose results come back through onCreateSpanned (forwarded
 * to the LoadCallback) and afterCreateSpanned (set as the text). Image loaders handed to
 * postDrawableFromUrl are deferred through PostAsyncTask and run on the UI thread only while the
 * view is still reachable and its context is active. Touch handling reports a touch as consumed
 * only when setLinkHit(true) is called during the TextView's own handling, unless
 * mIsConsumeNonUrlClicks is set. Config and its Builder bundle the per-load options.
 */
package com.velsavan.android.rt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.sdp.android.support.AsyncTaskCompat;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.R;
import com.velsavan.android.rt.base.LinkHitable;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.getter.LocalLinkMovementMethod;
import com.velsavan.android.rt.getter.Refreshable;
import com.velsavan.android.rt.getter.Resizeable;
import com.velsavan.android.rt.listenner.DefaultImageClickListener;
import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.util.UiUtilsKt;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The view is also the callback target for the load task, image clicks, image refreshes and
 * link-hit tracking.
 */
public class RichTextView extends JellyBeanSpanFixTextView implements LinkHitable,
        Refreshable, Resizeable, LoadHtmlTask.Callback, ClickableImageSpan.OnClickListener {

    /**
     * Replaced by every load whose HTML is non-empty, even with null, and cleared on detach; read
     * by onCreateSpanned and doRefresh.
     */
    private LoadCallback mLoadCallback;

    public RichTextView(Context context) {
        super(context);
        init(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Set through setLinkHit during super.onTouchEvent and cleared at the start of every touch
     * event.
     */
    private boolean mIsLinkHit = false;

    /**
     * When true, onTouchEvent returns the TextView's own result instead of only reporting link
     * hits.
     */
    protected boolean mIsConsumeNonUrlClicks = false;
    private OnLatexClickListener mOnLatexClickListener;
    private OnImageClickListener mOnImageClickListener;
    /**
     * The most recent HTML load, kept so the next setHtmlFromString can cancel it.
     */
    private AsyncTask<Object, Object, Spanned> mTask;
    /**
     * Defaults to 2 unless the XML attribute overrides it; read when a load starts, so
     * setImageAlign only affects later loads.
     */
    private int mImageAlign = 2;
    private Drawable mImageLoading;
    private Drawable mImageError;
    private Executor mSpeExecutor;

    /**
     * Styled attributes are read by index: 0 is the image align, 1 the loading drawable, 2 the
     * error drawable; with null attrs the field defaults stay.
     */
    private void init(Context ctx, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.RichTextView);
            if (ta != null) {
                mImageAlign = ta.getInteger(0, 2);
                mImageLoading = ta.getDrawable(1);
                mImageError = ta.getDrawable(2);
                // The TypedArray must be recycled after reading so it can be reused.
                ta.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before the TextView handles the event so a hit from an earlier gesture is not
        // reported again.
        mIsLinkHit = false;
        boolean res = super.onTouchEvent(event);

        if (mIsConsumeNonUrlClicks) {
            return res;
        }

        // Without a link hit this returns false, so touches outside links are left for the parent
        // to handle.
        return mIsLinkHit;
    }

    @Override
    public void onCreateSpanned(Spanned spanned) {
        // Copied to a local first because onDetachedFromWindow can null the field between the
        // check and the call, and this callback is marked for a worker thread.
        LoadCallback callback = mLoadCallback;
        if (callback != null) {
            callback.onCreateSpanned(spanned);
        }
    }

    @Override
    public void afterCreateSpanned(Spanned spanned) {
        setText(spanned);
        // A link movement method is needed for the clickable spans in the new text to receive
        // touches.
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    @Override
    public void postDrawableFromUrl(IRichTextLoader loader) {
        // Each loader gets its own task; since its background step does nothing, the effect is to
        // run the loader later on the UI thread.
        AsyncTaskCompat.executeParallel(new PostAsyncTask(loader, this));
    }

    @Override
    public void onLatexClick(String url) {
        if (mOnLatexClickListener != null) {
            mOnLatexClickListener.onLatexClick(url);
        }
    }

    @Override
    public void onImageClick(String url) {
        if (mOnImageClickListener != null) {
            mOnImageClickListener.onImageClick(url);
        }
    }

    /**
     * These overloads build a Config with only the given fields; the rest stay false or null, so
     * the image click listener falls back to the default.
     */
    public void setHtmlFromString(String html) {
        setHtmlFromString(new Config.Builder()
                .setHtml(html)
                .build());
    }

    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        setHtmlFromString(new Config.Builder()
                .setHtml(html)
                .setUseLocalDrawables(useLocalDrawables)
                .build());
    }

    public void setHtmlFromString(String html, @NonNull LoadCallback callback) {
        setHtmlFromString(new Config.Builder()
                .setHtml(html)
                .setLoadCallback(callback)
                .build());
    }

    public void setHtmlFromString(String html, @Nullable LoadCallback callback, boolean useLocalDrawables) {
        setHtmlFromString(new Config.Builder()
                .setHtml(html)
                .setUseLocalDrawables(useLocalDrawables)
                .setLoadCallback(callback)
                .build());
    }

    /**
     * A null config is ignored entirely, leaving any running load untouched.
     */
    public void setHtmlFromString(Config config) {
        if (config == null) {
            return;
        }
        // The old load is cancelled even when the new HTML is empty, so its result cannot
        // overwrite the cleared text.
        if (this.mTask != null && !this.mTask.isCancelled()) {
            this.mTask.cancel(true);
        }

        String html = config.getHtml();
        if (html != null && !html.isEmpty()) {
            String newHtml = beforehandHtml(html);
            this.mLoadCallback = config.getLoadCallback();
            // The LaTeX listener is only replaced when the config supplies one, so a listener set
            // through setOnLatexClickListener survives loads that omit it.
            if (config.getOnLatexClickListener() != null) {
                this.mOnLatexClickListener = config.getOnLatexClickListener();
            }

            // The image listener, by contrast, is replaced on every load, falling back to a
            // DefaultImageClickListener for this context.
            if (config.getImageClickListener() != null) {
                this.mOnImageClickListener = config.getImageClickListener();
            } else {
                this.mOnImageClickListener = new DefaultImageClickListener(this.getContext());
            }

            this.mTask = new LoadHtmlTask(this.getContext(), newHtml, this, this, config.isUseLocalDrawables(), this.mImageAlign,
                    config.getCustomTagConverters(), config.getCustomClassStyle());
            AsyncTaskCompat.executeParallel(this.mTask, new Object[0]);
        } else {
            // Null or empty HTML just clears the text; the callback and listeners from the
            // previous load are kept.
            this.setText("");
        }

    }

    /**
     * Hook for subclasses to rewrite HTML before parsing; the default only separates adjacent
     * dollar signs.
     */
    protected String beforehandHtml(String html) {
        return handleLatexProblemSymbols(html);
    }

    /**
     * Puts a space between touching dollar delimiters. Example: "$$x$$" becomes "$ $x$ $", and
     * "a$</span><span>$b" becomes "a$</span> <span>$b"; matches do not overlap, so "$$$" becomes
     * "$ $$".
     */
    private String handleLatexProblemSymbols(String html) {
        html = html.replaceAll("\\$\\$", "\\$ \\$");
        html = html.replaceAll("\\$</span><span>\\$", "\\$</span> <span>\\$");
        return html;
    }

    public void setSpeExecutor(Executor speExecutor) {
        this.mSpeExecutor = speExecutor;
    }

    @Override
    public boolean isLinkHit() {
        return this.mIsLinkHit;
    }

    @Override
    public void setLinkHit(boolean isLinkHit) {
        this.mIsLinkHit = isLinkHit;
    }

    @Override
    public int getLimitWidth() {
        // Width available to content: for a width of 1080 with compound paddings of 40 on each
        // side this gives 1000; before layout the width is 0, so the result can be zero or
        // negative.
        return this.getWidth() - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
    }

    @Override
    public void refresh() {
        doRefresh();
    }

    /**
     * Setting the current text again makes the view lay out and draw its spans again, for example
     * after an image drawable changes; the callback then hears about it on the UI thread.
     */
    private void doRefresh() {
        CharSequence content = getText();
        setText(content);
        if (mLoadCallback != null) {
            mLoadCallback.onRefreshContent(content);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the callback keeps a load that is still running from calling back into a screen
        // that is gone.
        mLoadCallback = null;
    }

    /**
     * The loading and error drawables come from XML or the setters and are read each time a loader
     * asks.
     */
    @Override
    public Drawable getLoadingRes() {
        return mImageLoading;
    }

    @Override
    public Drawable getErrorRes() {
        return mImageError;
    }

    @Override
    public TextPaint getTextPaint() {
        return getPaint();
    }

    public void setOnLatexClickListener(OnLatexClickListener onLatexClickListener) {
        this.mOnLatexClickListener = onLatexClickListener;
    }

    public void setImageLoading(Drawable imageLoading) {
        mImageLoading = imageLoading;
    }

    public void setImageError(Drawable imageError) {
        mImageError = imageError;
    }

    public int getImageAlign() {
        return mImageAlign;
    }

    public void setImageAlign(int imageAlign) {
        mImageAlign = imageAlign;
    }

    /**
     * Options for one load; its fields are filled only through Builder.build, so a built Config
     * has no setters.
     */
    public static class Config {
        private String mHtml;
        private boolean mUseLocalDrawables;
        private LoadCallback mLoadCallback;
        private OnLatexClickListener mOnLatexClickListener;
        private OnImageClickListener mImageClickListener;
        private List<ITagConverter> mCustomTagConverters;
        private ISpanGenerator mCustomClassStyle;

        public Config() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getHtml() {
            return mHtml;
        }

        public boolean isUseLocalDrawables() {
            return mUseLocalDrawables;
        }

        public LoadCallback getLoadCallback() {
            return mLoadCallback;
        }

        public OnLatexClickListener getOnLatexClickListener() {
            return mOnLatexClickListener;
        }

        public OnImageClickListener getImageClickListener() {
            return mImageClickListener;
        }

        public List<ITagConverter> getCustomTagConverters() {
            return mCustomTagConverters;
        }

        public ISpanGenerator getCustomClassStyle() {
            return mCustomClassStyle;
        }

        public static class Builder {
            private String mHtml;
            private boolean mUseLocalDrawables;
            private LoadCallback mLoadCallback;
            private OnLatexClickListener mOnLatexClickListener;
            private OnImageClickListener mImageClickListener;
            private List<ITagConverter> mCustomTagConverters;
            private ISpanGenerator mCustomClassStyle;

            public Builder() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            /**
             * Copies every field; the converter list is shared by reference rather than copied.
             */
            private void apply(Config config) {
                config.mHtml = mHtml;
                config.mUseLocalDrawables = mUseLocalDrawables;
                config.mLoadCallback = mLoadCallback;
                config.mOnLatexClickListener = mOnLatexClickListener;
                config.mImageClickListener = mImageClickListener;
                config.mCustomTagConverters = mCustomTagConverters;
                config.mCustomClassStyle = mCustomClassStyle;
            }

            public Builder setHtml(String html) {
                mHtml = html;
                return this;
            }

            public Builder setUseLocalDrawables(boolean useLocalDrawables) {
                mUseLocalDrawables = useLocalDrawables;
                return this;
            }

            public Builder setLoadCallback(LoadCallback loadCallback) {
                mLoadCallback = loadCallback;
                return this;
            }

            public Builder setOnLatexClickListener(OnLatexClickListener onLatexClickListener) {
                mOnLatexClickListener = onLatexClickListener;
                return this;
            }

            public Builder setImageClickListener(OnImageClickListener imageClickListener) {
                mImageClickListener = imageClickListener;
                return this;
            }

            /**
             * Null or empty input leaves any earlier list in place instead of clearing it;
             * Arrays.asList gives a fixed-size list backed by the given array.
             */
            public Builder setCustomTagConverters(ITagConverter... converters) {
                if (converters != null && converters.length > 0) {
                    this.mCustomTagConverters = Arrays.asList(converters);
                }
                return this;
            }

            public Builder setCustomClassStyle(ISpanGenerator generator) {
                mCustomClassStyle = generator;
                return this;
            }

            public Config build() {
                Config config = new Config();
                apply(config);
                return config;
            }
        }
    }

    /**
     * Holds the view weakly so a pending task does not keep a detached view alive.
     */
    private static class PostAsyncTask extends AsyncTask<Object, Void, Void> {

        private IRichTextLoader mLoader;
        private WeakReference<RichTextView> mHost;

        public PostAsyncTask(IRichTextLoader loader, RichTextView host) {
            mLoader = loader;
            mHost = new WeakReference<>(host);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected Void doInBackground(Object... params) {
            // No background work; the task exists only to bring onPostExecute onto the UI thread
            // later.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Logger.v("load run:" + mLoader);
            RichTextView host = mHost.get();
            if (host != null) {
                // The loader runs only when the view is still referenced and getIfActive returns a
                // context; otherwise the load is silently dropped.
                Context ctx = UiUtilsKt.getIfActive(host.getContext());
                if (ctx != null) {
                    // The view is passed twice, once in each of the roles the loader takes it in.
                    mLoader.onImageLoader(ctx, host, host);
                }
            }
        }
    }

    public interface OnLatexClickListener {
        void onLatexClick(String url);
    }

    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    public interface LoadCallback {

        /**
         * Called off the UI thread, so implementations must not touch views here.
         */
        @WorkerThread
        void onCreateSpanned(Spanned spanned);

        /**
         * Called after doRefresh has set the text again.
         */
        @UiThread
        void onRefreshContent(CharSequence content);
    }
}
