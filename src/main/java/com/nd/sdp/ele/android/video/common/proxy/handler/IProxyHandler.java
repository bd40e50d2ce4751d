/*
 * Common contract for request handlers chosen by ProxyHandlerFactory; a null result means the
 * request could not be served.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;

public interface IProxyHandler {

    ResponseWrapper handle(IHTTPSession httpSession);

}
