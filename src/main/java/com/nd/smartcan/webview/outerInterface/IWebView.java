package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;

import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.webinterface.IBridge;

/**
 * A web view of the app factory: the kernel's view with the js bridge wired in.
 */
public interface IWebView {

    /**
     * What the page owner hears from the web view while pages load.
     */
    interface IWebClient extends IGlobDownloadListenerCB {
        boolean shouldOverrideUrlLoading(String url);

        void onLoadStared(String url);

        /**
         * @return true when the owner handled the end of the load itself
         */
        boolean onLoadSuccess();

        void onLoadFail(String url, int errorCode);

        void onLoadResource(String url);

        /**
         * @param progress 0..100
         */
        void isDoLoading(int progress);

        void onReceivedTitle(String title);

        void onReceivedFavicon(Bitmap icon);

        void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error);

        void doUpdateVisitedHistory(String url, boolean isReload);

        boolean onConsoleMessage(CommonConsoleMessage consoleMessage);

        /**
         * @param view the kernel's view
         * @return content to serve instead of the url, or null
         */
        IHttpRequestInterceptionBean shouldInterceptRequest(View view, String url);
    }

    void loadUrl(String url);

    void reload();

    void goBack();

    boolean canGoBack();

    void setVisibility(int visible);

    void evaluateJavascript(String js);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void onPause();

    void onResume();

    boolean requestFocus();

    void stopLoading();

    void setWebClient(IWebClient webClient);

    void destroy();

    /**
     * @return the kernel's view, to be added to a layout
     */
    View getView();

    /**
     * @return the url of the last page that finished loading
     */
    String getCachedUrl();

    String getUrl();

    IBridge getJsBridge();

    void setWebViewSetting(boolean isVerticalScrollBarEnabled);

    boolean getWebViewSetting();

    void cacheOpen(boolean isNeedCache);

    boolean hasInjectBridge();

    boolean hasInjectBridge(String url);

    void addHasInjectBridge(String url);

    void setHasInjectBridge(boolean hasInjectBridge);

    int getProgress();

    /**
     * The page handles the current touch itself (until the finger is lifted).
     */
    void handleTouchEventFromHtml();

    boolean isHandleTouchEventFromHtml();

    int getScrollY();

    void setBackgroundColor(int color);
}
