/*
 * Stand-in for com.tencent.smtt.sdk.WebSettings of Tencent's X5 browser SDK (TBS), which no Maven
 * registry serves. It sets the system web view's settings.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public void setCacheMode(int mode) {
        mSettings.setCacheMode(mode);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        mSettings.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        mSettings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setSavePassword(boolean save) {
        mSettings.setSavePassword(save);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        mSettings.setAllowUniversalAccessFromFileURLs(allow);
    }
}
