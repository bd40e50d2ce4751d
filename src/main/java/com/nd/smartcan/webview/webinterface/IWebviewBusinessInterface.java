package com.nd.smartcan.webview.webinterface;

/**
 * A web page holder that can switch the page to full screen.
 */
public interface IWebviewBusinessInterface {
    boolean isFullScreen();

    void enterFullScreen();

    void exitFullScreen();
}
