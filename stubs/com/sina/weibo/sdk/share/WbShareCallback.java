package com.sina.weibo.sdk.share;

/**
 * Stands in for the Sina Weibo share sdk's callback (com.sina.weibo.sdk.share.WbShareCallback):
 * how a share to the weibo app ended.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareFail();

    void onWbShareCancel();
}
