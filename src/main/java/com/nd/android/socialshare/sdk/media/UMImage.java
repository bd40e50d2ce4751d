package com.nd.android.socialshare.sdk.media;

import android.content.Context;

/**
 * A share's image: a resource of the app or a web address.
 */
public class UMImage {
    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mResId = 0;
        mUrl = url;
    }

    public int getResId() {
        return mResId;
    }

    public String getUrl() {
        return mUrl;
    }
}
