package com.nd.smartcan.webview.outerInterface;

import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IJsBridge;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

/**
 * The js bridge object added to a web view: the calls the page makes and the native side's
 * injection methods.
 */
public interface IGlobBridge extends IBridge, IJsBridge {
    /**
     * Binds the bridge to its container and activity before the first page loads.
     */
    void init(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl accessControl);
}
