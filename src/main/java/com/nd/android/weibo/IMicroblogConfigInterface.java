package com.nd.android.weibo;

/**
 * What the weibo sdk asks of the app: the current user and the weibo service address.
 */
public interface IMicroblogConfigInterface {

    long getCurrentUid();

    String getMicroblogUrl();
}
