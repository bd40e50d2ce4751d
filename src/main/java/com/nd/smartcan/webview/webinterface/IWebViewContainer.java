package com.nd.smartcan.webview.webinterface;

import android.view.View;

import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.webview.JsEventCenter;
import com.nd.smartcan.webview.outerInterface.IWebView;

/**
 * Holds one web view with its layout, js event center and event dispatcher.
 */
public interface IWebViewContainer extends IContainerProxy {
    IWebView getWebView();

    /**
     * @return the container's view, to be added to a layout
     */
    View getView();

    /**
     * @return the layout that directly holds the web view's own view
     */
    View getOriginalView();

    /**
     * @return the listeners the page registered for native events
     */
    JsEventCenter getJsEventCenter();

    /**
     * @return where events raised by the page go, or null
     */
    IEventDispatcher getDispatcher();
}
