package com.nd.android.socialshare.sdk.bean;

/**
 * The share targets the share panel knows.
 */
public enum SHARE_MEDIA {
    SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, FACEBOOK, FACEBOOK_MESSAGER, TWITTER, LINE, GENERIC;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
