/*
 * Collects image-load options through chained setters, each storing one value and returning the
 * same builder, then turns them into a LoadRequest when a terminal call runs. The terminal calls
 * (both into overloads, get, downloadOnly and download) all go through buildRequest, which copies
 * every stored option onto a new request bound to a target. They then hand that request to the
 * load worker owned by the WorkerManager singleton. Options are read only at that moment, so one
 * builder can issue several requests with the same settings, and later setter calls change only
 * later requests.
 */
package com.velsavan.android.monet.wrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.AnimRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.WorkerManager;
import com.velsavan.android.monet.core.load.DecodeSampler;
import com.velsavan.android.monet.core.target.LoadTargetAdapterManager;
import com.velsavan.android.monet.core.target.NonTarget;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.core.transformation.Transformation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RequestBuilder {

    private LoadContext mLoadContext;
    private Drawable mPlaceHolderDrawable;
    private int mPlaceHolder;
    private int mError;
    private Drawable mErrorDrawable;
    private LoadListener mProcessor;
    private String mUrl;
    private int mAnimId;
    private boolean mSkipMemoryCache;
    private String mThumbnail;
    private ScaleType mScaleType;
    private int mRes;
    private boolean mIsCacheSource;
    private boolean mCheckModify;
    private short mDecodeFormat;
    private DecodeSampler mDecodeSampler;
    /**
     * Starts as true, so requests retry unless autoRetry(false) is called.
     */
    private boolean mAutoRetry = true;
    /**
     * Filled by addHeader; a repeated name keeps the last value, as HashMap.put replaces it.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    private Transformation[] mTransformations;

    public RequestBuilder(LoadContext context) {
        mLoadContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RequestBuilder placeHolder(Drawable drawable) {
        mPlaceHolderDrawable = drawable;
        return this;
    }

    public RequestBuilder placeHolder(@DrawableRes int res) {
        mPlaceHolder = res;
        return this;
    }

    public RequestBuilder error(Drawable drawable) {
        mErrorDrawable = drawable;
        return this;
    }

    public RequestBuilder error(@DrawableRes int res) {
        mError = res;
        return this;
    }

    public RequestBuilder scaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one clears an earlier thumbnail
     * instead of storing an empty URL.
     */
    public RequestBuilder thumbnail(@NonNull String url) {
        if (!TextUtils.isEmpty(url))
            mThumbnail = url;
        else
            mThumbnail = null;
        return this;
    }

    public RequestBuilder listener(@NonNull LoadListener processor) {
        this.mProcessor = processor;
        return this;
    }

    public RequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestBuilder animate(@AnimRes int id) {
        mAnimId = id;
        return this;
    }

    public RequestBuilder skipMemoryCache(boolean flag) {
        mSkipMemoryCache = flag;
        return this;
    }

    /**
     * Only the first element decides: when it is null the earlier transformations stay in place.
     * Otherwise the whole array is stored as given, including any later null elements.
     */
    public RequestBuilder transformation(Transformation... transformations) {
        if (transformations[0] != null) {
            this.mTransformations = transformations;
        }
        return this;
    }

    public RequestBuilder drawable(@DrawableRes int res) {
        mRes = res;
        return this;
    }

    /**
     * Only sets the flag to true; nothing on this builder turns it back off.
     */
    public RequestBuilder cacheSource() {
        mIsCacheSource = true;
        return this;
    }

    /**
     * Like cacheSource, this can only switch the flag on.
     */
    public RequestBuilder checkModify() {
        mCheckModify = true;
        return this;
    }

    public RequestBuilder decode(short decodeFormat) {
        mDecodeFormat = decodeFormat;
        return this;
    }

    public RequestBuilder decodeSampler(DecodeSampler decodeSampler) {
        mDecodeSampler = decodeSampler;
        return this;
    }

    public RequestBuilder autoRetry(boolean isRetry) {
        this.mAutoRetry = isRetry;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    /**
     * The ImageView goes straight into the request, with no adapter lookup. A target statically
     * typed as ImageView picks this overload over into(Object).
     */
    public void into(@NonNull ImageView target) {
        WorkerManager.getInstance().getLoadWorker().doRequest(buildRequest(target));
    }

    /**
     * The adapter manager may map the target to another object; when adapt returns null, the
     * original target is used unchanged.
     */
    public void into(@NonNull Object target) {
        LoadTargetAdapterManager adapterManager = WorkerManager.getInstance().getLoadTargetAdapterManager();
        Object adaptTarget = adapterManager.adapt(target);
        if (null != adaptTarget) {
            WorkerManager.getInstance().getLoadWorker().doRequest(buildRequest(adaptTarget));
        } else {
            WorkerManager.getInstance().getLoadWorker().doRequest(buildRequest(target));
        }
    }

    /**
     * No view is involved, so the request is bound to a fresh NonTarget. Any exception from the
     * worker propagates to the caller.
     */
    public Bitmap get(int width, int height) throws Exception {
        return WorkerManager.getInstance().getLoadWorker().get(buildRequest(new NonTarget()), width, height);
    }

    /**
     * The request is built with a null target, since only the file is wanted.
     */
    public File downloadOnly() {
        return WorkerManager.getInstance().getLoadWorker().downloadFile(buildRequest(null));
    }

    /**
     * Observable.create runs call on each subscription, so every subscriber starts its own
     * downloadOnly on the subscribing thread unless a scheduler is applied.
     */
    public Observable<File> download() {
        return Observable.create(new Observable.OnSubscribe<File>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super File> subscriber) {
                // A failure inside downloadOnly is delivered as onError instead of being thrown to
                // the subscriber.
                try {
                    subscriber.onNext(downloadOnly());
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The target type T fixes the request type, so into, get and downloadOnly share this one copy
     * routine.
     */
    private <T> LoadRequest<T> buildRequest(T target) {

        LoadRequest<T> request = new LoadRequest<T>(mLoadContext, mUrl, target);

        request.setAnimId(mAnimId);
        request.setCacheSource(mIsCacheSource);
        request.setThumbnail(mThumbnail);
        request.setRes(mRes);
        request.setCheckModify(mCheckModify);

        request.setTransformations(mTransformations);
        request.setError(mError);
        request.setPlaceHolder(mPlaceHolder);
        request.setErrorDrawable(mErrorDrawable);
        request.setPlaceHolderDrawable(mPlaceHolderDrawable);
        request.setSkipCacheMemory(mSkipMemoryCache);
        request.setScaleType(mScaleType);
        request.setDecodeFormat(mDecodeFormat);
        request.setAutoRetry(mAutoRetry);
        request.setDecodeSampler(mDecodeSampler);

        // Headers are copied into the request's own map only when at least one was added.
        if (!mHeaders.isEmpty())
            request.getHeaders().putAll(mHeaders);

        // The listener is attached only when listener() was called; otherwise the request has no
        // processor from this builder.
        if (mProcessor != null)
            request.addProcessor(mProcessor);

        return request;
    }
}
