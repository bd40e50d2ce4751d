/*
 * Shows one reader page either as a zoomable image fetched through Glide or as an HTML page in a
 * WebView that is inflated on first use, and switches between loading, retry, content and hidden
 * states. setImageUri normalizes the URIs, picks the format and calls loadDoc, which routes to
 * loadImage or loadHtml. The format-listener callbacks can switch format later and reuse content
 * that already finished, using the isImageComplete and isHtmlComplete flags. Image loading has two
 * stages: a bitmap request into mSimpleTarget drives the state changes, then the same URI is
 * downloaded as a file and handed to LargeImageView by path.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.android.ele.large.image.view.ImageSource;
import com.nd.sdp.android.ele.large.image.view.LargeImageView;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.image.utils.PageFormatUtil;
import com.nd.sdp.ele.android.reader.utils.InkDisplayUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class LargePageView extends FrameLayout implements OnFormatConvertListener {
    protected LargeImageView mImageView;
    protected View mLoadingView;
    protected View mRetryView;
    protected SimpleTarget<Bitmap> mSimpleTarget;
    /**
     * Set false by setImageUri and true after the first failure, so the next failure shows the
     * retry view; it stays true until the next setImageUri, so failures of loads started from the
     * retry view go straight to the error view.
     */
    protected boolean retry;
    protected String mUri;
    protected String mThumbnailUri;
    protected int mPosition;
    protected String mAppId;

    private ViewStub mViewStubWebView;
    private WebView mWebView;
    /**
     * True means the image format is current; showContent uses it to choose between the image view
     * and the WebView.
     */
    private boolean isImage=true;
    private String mHtmlUrl;
    /**
     * Both completion flags are reset by createView and setImageUri, so a switched-to format is
     * reloaded unless it already finished for the current page.
     */
    private boolean isImageComplete=false;
    private boolean isHtmlComplete=false;

    /**
     * Kept so createView can reapply the filter to a freshly inflated image view.
     */
    private boolean isGrayFilterOpen = false;

    public LargePageView(Context context) {
        super(context);
        createView(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * removeAllViews clears any existing children before the layout is inflated and attached to
     * this view, so the layout is not stacked twice.
     */
    private void createView(Context context) {
        isHtmlComplete = false;
        isImageComplete = false;
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.hy_rd_image_page_view, this, true);
        View ivLoading = view.findViewById(R.id.iv_loading);
        if(ivLoading!=null){
            // The loading indicator is hidden on ink displays.
            ivLoading.setVisibility(InkDisplayUtil.isInk() ? View.GONE : View.VISIBLE);
        }
        mViewStubWebView = (ViewStub) view.findViewById(R.id.viewstub_webview);
        mImageView = (LargeImageView) view.findViewById(R.id.pv_image);
        // Reapplies the stored filter state to the new image view; with no earlier setter call it
        // is false and the filter is cleared.
        setGrayFilterOpen(isGrayFilterOpen);
        mImageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int newWidth = right - left;
                // A layout pass with zero width is skipped, since there is no width to fit the
                // image to.
                if (newWidth != 0) {
                    mImageView.fitScale();
                }
            }
        });
        mLoadingView = view.findViewById(R.id.ll_loading);
        mRetryView = view.findViewById(R.id.tv_reload);
        mSimpleTarget = new SimpleTarget<Bitmap>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The URI is captured now and compared when the download finishes, so a late file
                // for an earlier page is dropped if setImageUri has since given this view another
                // URI.
                final String uri = mUri;
                // The decoded bitmap is not displayed; it only signals success, after which the
                // file behind the URI is fetched and LargeImageView loads it from its local path.
                Glide.with(getContext())
                        .load(uri)
                        .downloadOnly(new SimpleTarget<File>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                if (!TextUtils.equals(uri, mUri)) {
                                    return;
                                }
                                // showContent shows the image only if isImage is still true; if
                                // the user switched to HTML meanwhile, the flag lets a later
                                // switch back skip reloading.
                                isImageComplete=true;
                                showContent();
                                mImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                            }
                        });
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                showLoading();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Retry once before showing the error view
                if(retry){
                    showError();
                }else{
                    retry=true;
                    // Reissues the full and thumbnail requests into the same target, so the
                    // callbacks above run again.
                    loadImage();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // When the request is cleared, every view is hidden, leaving the page blank.
                hideView();
            }
        };
        mImageView.setMaxScale(5.0f);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Reloads whichever format is current and shows the loading view first.
                loadDoc();
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Taps on the image are ignored on ink displays; taps on the root view below are
                // forwarded regardless.
                if (NotificationService.get(mAppId) != null) {
                    if (InkDisplayUtil.isInk())
                        return;
                    NotificationService.get(mAppId).onGestureSingleTapUp(null);
                }
            }
        });


        view.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (NotificationService.get(mAppId) != null) {
                    NotificationService.get(mAppId).onGestureSingleTapUp(null);
                }
            }
        });
    }

    /**
     * setSaturation(0) turns the color matrix into a grayscale filter; passing false removes any
     * filter. The flag is stored even when the image view does not exist yet.
     */
    public void setGrayFilterOpen(boolean isGrayFilterOpen) {
        this.isGrayFilterOpen = isGrayFilterOpen;
        if (mImageView != null) {
            if (isGrayFilterOpen) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                @SuppressWarnings("UnnecessaryLocalVariable")
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                mImageView.setColorFilter(grayColorFilter);
            } else {
                mImageView.setColorFilter(null);
            }
        }
    }

    public void setImageUri(int position,String uri, String thumbnailUri,String htmlUrl) {
        mPosition = position;
        // The result for this position is taken as the initial format, true meaning image.
        isImage= PageFormatUtil.get(mPosition);
        if (!uri.startsWith("https://") && !uri.startsWith("http://") && !uri.startsWith("file://")) {
            uri = "file://" + uri;
        }
        if (thumbnailUri != null && !thumbnailUri.startsWith("https://") && !thumbnailUri.startsWith("http://") && !thumbnailUri.startsWith("file://")) {
            thumbnailUri = "file://" + thumbnailUri;
        }
        mThumbnailUri = thumbnailUri;
        mUri = uri;
        // Without an HTML url the page always falls back to the image format, whatever
        // PageFormatUtil returns; an older mHtmlUrl is cleared.
        if(!TextUtils.isEmpty(htmlUrl)){
            mHtmlUrl =htmlUrl;
        }else{
            mHtmlUrl = null;
            isImage=true;
        }
        retry = false;
        isImageComplete = false;
        isHtmlComplete = false;
        loadDoc();
    }

    /**
     * When a thumbnail URI is set, its bitmap request is attached as the thumbnail of the full
     * request; both deliver into mSimpleTarget.
     */
    private void loadImage() {
        BitmapRequestBuilder<String, Bitmap> thumbnailRequest = null;
        if (!TextUtils.isEmpty(mThumbnailUri)) {
            thumbnailRequest = Glide.with(getContext())
                    .load(mThumbnailUri)
                    .asBitmap();
        }

        if (thumbnailRequest != null) {
            Glide.with(getContext())
                    .load(mUri).asBitmap().thumbnail(thumbnailRequest)
                    .into(mSimpleTarget);
        } else {
            Glide.with(getContext()).load(mUri).asBitmap().into(mSimpleTarget);
        }
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A parent that implements the tap listener receives taps from the image view.
        if (getParent() instanceof LargeImageView.OnViewTapListener) {
            mImageView.setOnViewTapListener(((LargeImageView.OnViewTapListener) getParent()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mImageView.setOnViewTapListener(null);
        // Cancels any pending bitmap request into mSimpleTarget once the view leaves the window.
        Glide.clear(mSimpleTarget);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change reloads the current format from the start.
        loadDoc();
    }

    /**
     * Both format callbacks first set isImage, then show already-finished content directly or load
     * it.
     */
    @Override
    public void onImageFormatSelected() {
        isImage=true;
        if(isImageComplete){
            showContent();
        }else{
            loadDoc();
        }
    }

    @Override
    public void onHtmlFormatSelected() {
        isImage=false;
        if(isHtmlComplete){
            showContent();
        }else{
            loadDoc();
        }
    }

    /**
     * The WebView is inflated from the stub on the first HTML load and reused afterwards; each
     * call applies the default settings and a new client, then loads mHtmlUrl.
     */
    private void loadHtml(){
        if(!TextUtils.isEmpty(mHtmlUrl)){
            if(mWebView ==null){
                mWebView = (WebView) mViewStubWebView.inflate().findViewById(R.id.webView);
                mWebView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        if (NotificationService.get(mAppId) != null) {
                            NotificationService.get(mAppId).onGestureSingleTapUp(null);
                        }
                    }
                });
            }
            WebViewDelegate.target(mWebView).defaultSettings()
                    .setWebViewClient(new WebViewClient() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Links open inside the same WebView instead of being passed to
                            // another app.
                            mWebView.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Marks the HTML as finished so later switches to HTML skip reloading.
                            isHtmlComplete = true;
                            showContent();
                        }
                    })
                    .go(mHtmlUrl);
        }else{
            // With no HTML URL the page falls back to the image format.
            isImage=true;
            loadImage();
        }
    }

    private void loadDoc(){
        showLoading();
        if(isImage){
            loadImage();
        }else{
            loadHtml();
        }
    }

    /**
     * mWebView stays null until the first HTML load, so its setVisibility throws and the exception
     * is swallowed. It is the last call in each state method, so every earlier visibility change
     * has already been applied.
     */
    private void showLoading() {
        try {
            mImageView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } catch (NullPointerException ignored){

        }
    }

    private void showError(){
        try {
            mImageView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } catch (NullPointerException ignored){

        }
    }

    private void showContent(){
        try {
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.GONE);
            if(isImage){
                mImageView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored){

        }
    }

    private void hideView() {
        try {
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
        } catch (NullPointerException ignored){

        }
    }
}
