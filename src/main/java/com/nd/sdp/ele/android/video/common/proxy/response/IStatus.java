package com.nd.sdp.ele.android.video.common.proxy.response;

/** An HTTP status of the proxy's answers. */
public interface IStatus {

    String getDescription();

    int getRequestStatus();
}
