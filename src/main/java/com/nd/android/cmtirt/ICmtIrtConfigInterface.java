package com.nd.android.cmtirt;

/**
 * What the comment and interaction sdk asks of the app: the current user and the service address.
 */
public interface ICmtIrtConfigInterface {

    long getCurrentUid();

    String getCmtIrtUrl();
}
