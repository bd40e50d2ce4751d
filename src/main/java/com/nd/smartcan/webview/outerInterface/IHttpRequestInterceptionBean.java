package com.nd.smartcan.webview.outerInterface;

import java.io.InputStream;

/**
 * A page's answer on whether to replace a request with its own content.
 */
public interface IHttpRequestInterceptionBean {
    boolean isInterception();

    InputStream getInterceptionInputStream();
}
