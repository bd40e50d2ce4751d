/*
 * Stand-in for com.tencent.smtt.sdk.WebChromeClient of Tencent's X5 browser SDK (TBS), which no
 * Maven registry serves. The stand-in WebView passes page titles and progress to it.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
