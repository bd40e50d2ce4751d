package com.velsavan.android.monet.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velsavan.android.monet.core.load.DecodeSampler;
import com.velsavan.android.monet.core.target.NonTarget;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.core.transformation.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One image load: what to load (address or resource), into which target, with which options,
 * and the listeners told about its progress and end. The worker keeps its state here
 * (submitted, reloaded, retries, the library's own request object).
 *
 * @param <T> the target type
 */
public class LoadRequest<T> {

    /** Delay after a cached result is shown before the remote is asked whether it changed (ms). */
    private static final long CHECK_DELAY = 1000;

    private final LoadContext mLoadContext;
    private final String mUrl;
    private final T mTarget;
    private final Map<String, String> mHeaders = new HashMap<>();
    private final List<LoadListener> mProcessors = new ArrayList<>();

    private int mAnimId;
    private boolean mCacheSource;
    private String mThumbnail;
    private int mRes;
    private boolean mCheckModify;
    private Transformation[] mTransformations;
    private int mError;
    private int mPlaceHolder;
    private Drawable mErrorDrawable;
    private Drawable mPlaceHolderDrawable;
    private boolean mSkipCacheMemory;
    private ScaleType mScaleType;
    private short mDecodeFormat;
    private boolean mAutoRetry = true;
    private DecodeSampler mDecodeSampler;

    private int mState;
    private int mRetryTime;
    private Object mResult;
    private boolean mHasContent;
    private boolean mCheckedRemote;

    public LoadRequest(LoadContext context, String url, T target) {
        mLoadContext = context;
        mUrl = url;
        mTarget = target;
    }

    public LoadContext getLoadContext() {
        return mLoadContext;
    }

    public String getUrl() {
        return mUrl;
    }

    public T getTarget() {
        return mTarget;
    }

    /**
     * A target that shows the result (not null, not a {@link NonTarget}).
     */
    public boolean hasTarget() {
        return mTarget != null && !(mTarget instanceof NonTarget);
    }

    /**
     * The request loads an address (not a resource id).
     */
    public boolean isUrlRequest() {
        return mRes == 0 && !TextUtils.isEmpty(mUrl);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void addProcessor(LoadListener listener) {
        mProcessors.add(listener);
    }

    public int getAnimId() {
        return mAnimId;
    }

    public void setAnimId(int animId) {
        mAnimId = animId;
    }

    public boolean isCacheSource() {
        return mCacheSource;
    }

    public void setCacheSource(boolean cacheSource) {
        mCacheSource = cacheSource;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public int getRes() {
        return mRes;
    }

    public void setRes(int res) {
        mRes = res;
    }

    public boolean isCheckModify() {
        return mCheckModify;
    }

    public void setCheckModify(boolean checkModify) {
        mCheckModify = checkModify;
    }

    public Transformation[] getTransformations() {
        return mTransformations;
    }

    public void setTransformations(Transformation[] transformations) {
        mTransformations = transformations;
    }

    public int getError() {
        return mError;
    }

    public void setError(int error) {
        mError = error;
    }

    public int getPlaceHolder() {
        return mPlaceHolder;
    }

    public void setPlaceHolder(int placeHolder) {
        mPlaceHolder = placeHolder;
    }

    public Drawable getErrorDrawable() {
        return mErrorDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
    }

    public Drawable getPlaceHolderDrawable() {
        return mPlaceHolderDrawable;
    }

    public void setPlaceHolderDrawable(Drawable placeHolderDrawable) {
        mPlaceHolderDrawable = placeHolderDrawable;
    }

    public boolean isSkipMemoryCache() {
        return mSkipCacheMemory;
    }

    public void setSkipCacheMemory(boolean skip) {
        mSkipCacheMemory = skip;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public short getDecodeFormat() {
        return mDecodeFormat;
    }

    public void setDecodeFormat(short decodeFormat) {
        mDecodeFormat = decodeFormat;
    }

    public boolean isAutoRetry() {
        return mAutoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        mAutoRetry = autoRetry;
    }

    public DecodeSampler getDecodeSampler() {
        return mDecodeSampler;
    }

    public void setDecodeSampler(DecodeSampler decodeSampler) {
        mDecodeSampler = decodeSampler;
    }

    /**
     * The worker's state of the request (1 submitted, 6 reissued, 7 settled).
     */
    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getRetryTime() {
        return mRetryTime;
    }

    public void addRetryTime() {
        mRetryTime++;
    }

    /**
     * Records the library's request object now running for this load.
     */
    public void setResult(Object result) {
        mResult = result;
    }

    /**
     * Whether the library's request is the one recorded last for this load.
     */
    public boolean checkResult(Object result) {
        return mResult == result;
    }

    /**
     * Something (the cached or loaded image) is shown already.
     */
    public boolean isHasContent() {
        return mHasContent;
    }

    /**
     * The cached result should be shown (not held back until the remote answered).
     */
    public boolean isShowResult() {
        return true;
    }

    /**
     * The remote has answered for this address (progress came over the network).
     */
    public boolean hasCheckedRemote() {
        return mCheckedRemote;
    }

    /**
     * The remote is still to be asked whether the shown image changed.
     */
    public boolean willCheckModify() {
        return mCheckModify && !mCheckedRemote;
    }

    public long getCheckDelay() {
        return CHECK_DELAY;
    }

    public void handleProgress(long current, long total) {
        mCheckedRemote = true;
        for (LoadListener l : mProcessors) {
            l.onProgress(current, total);
        }
    }

    public void handleSuccess(LoadResult result) {
        mHasContent = true;
        for (LoadListener l : mProcessors) {
            l.onFinish(result);
        }
    }

    /**
     * Tells the listeners; an exception that is no {@link LoadException} is wrapped in one.
     */
    public void handleError(Exception e) {
        LoadException le = e instanceof LoadException ? (LoadException) e
                : new LoadException("load fail: " + mUrl, e);
        for (LoadListener l : mProcessors) {
            l.onException(le);
        }
    }
}
