/*
 * Maps a page URL to the JS injector provider that serves it, either as the provider object or as
 * its name; JsSdkManager holds the registered instance.
 */
package com.nd.smartcan.webview.outerInterface;

import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

public interface IJsSdkProvider {
    /**
     * 用于根据url地址获取JsInjectorProvider的实现信息。
     */
    CommonJsInjectorProvider getJsInjectorProvider(String url);

    /**
     * 搜索能够处理此URL的JsInjectorProvider的名称。
     */
    String searchJsInjectorProvider(String url);
}
