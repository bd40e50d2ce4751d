package com.nd.smartcan.webview.outerInterface;

/**
 * What a web view factory is built from: access control, config, kernel factory and js bridge.
 */
public interface IWebViewMaterial {
    IJsAccessControl getAccessControl();

    IWebConfigManager getWebConfigManager();

    IGlobComponentFactory getGlobComponentFactory();

    IGlobBridge getJsBridge();
}
