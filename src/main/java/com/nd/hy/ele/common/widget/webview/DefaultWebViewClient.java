/*
 * A no-op implementation of IWebView.IWebClient. Every callback does nothing, and those that
 * return a value return false or null. An instance can be handed to SdpWrapperWebView.setWebClient
 * as it is, or subclassed so that a caller overrides only the callbacks it needs while the rest
 * stay inert.
 */
package com.nd.hy.ele.common.widget.webview;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;

public class DefaultWebViewClient implements IWebView.IWebClient {

    public DefaultWebViewClient() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onLoadStared(String newUrl) {

    }

    @Override
    public void isDoLoading(int progress) {

    }

    @Override
    public boolean onLoadSuccess() {
        // Returns false without looking at the loaded page, so a subclass must override this to
        // report anything else.
        return false;
    }

    @Override
    public void onLoadFail(String newUrl, int statusCode) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedFavicon(Bitmap bitmap) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returning false claims no URL, so every navigation is left to the web view's own
        // loading.
        return false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onLoadResource(String url) {

    }

    @Override
    public void onReceivedSslError(String url, ISslErrorHandler error, ISslError sslError) {

    }

    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {

    }

    @Override
    public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String url) {
        // A null bean intercepts nothing, so the web view fetches each resource itself.
        return null;
    }

    @Override
    public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
        // Returning false reports every console message as not handled by this client.
        return false;
    }
}
