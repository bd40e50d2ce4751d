package com.nd.sdp.userinfoview.single.default_params;

/**
 * Builds a DefaultAvatar. Pooled like the request builder.
 */
public final class DefaultAvatarBuilder {

    private static final Object sPoolSync = new Object();
    private static final int MAX_POOL_SIZE = 100;
    private static DefaultAvatarBuilder sPool;
    private static int sPoolSize = 0;

    private DefaultAvatarBuilder next;
    private int mResId;
    private int mSize;
    private String mUrl;

    private DefaultAvatarBuilder() {
    }

    public static DefaultAvatarBuilder obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultAvatarBuilder item = sPool;
                sPool = item.next;
                item.next = null;
                sPoolSize--;
                return item;
            }
        }
        return new DefaultAvatarBuilder();
    }

    public void recycle() {
        mResId = 0;
        mSize = 0;
        mUrl = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public DefaultAvatarBuilder setAvatarResId(int resId) {
        mResId = resId;
        return this;
    }

    public DefaultAvatarBuilder setSize(int sizePx) {
        mSize = sizePx;
        return this;
    }

    public DefaultAvatarBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public DefaultAvatar build() {
        DefaultAvatar avatar = DefaultAvatar.obtain();
        avatar.mResId = mResId;
        avatar.mSize = mSize;
        avatar.mUrl = mUrl;
        return avatar;
    }
}
