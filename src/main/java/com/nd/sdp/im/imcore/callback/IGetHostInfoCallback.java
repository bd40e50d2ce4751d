package com.nd.sdp.im.imcore.callback;

/**
 * Where the IM server is.
 */
public interface IGetHostInfoCallback extends ICommonCallback {

    String getHost();

    int getPort();
}
