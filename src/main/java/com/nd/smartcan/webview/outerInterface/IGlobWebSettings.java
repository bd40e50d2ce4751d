package com.nd.smartcan.webview.outerInterface;

/**
 * Settings of one {@link IGlobWebView}, mirroring android.webkit.WebSettings.
 */
public interface IGlobWebSettings {
    String getUserAgentString();

    void setUserAgentString(String str);

    void setAllowFileAccess(boolean b);

    void setAllowFileAccessFromFileURLs(boolean b);

    void setAllowUniversalAccessFromFileURLs(boolean b);

    void setAppCacheEnabled(boolean b);

    void setAppCachePath(String str);

    void setBuiltInZoomControls(boolean b);

    void setCacheMode(int mode);

    void setDatabaseEnabled(boolean b);

    void setDatabasePath(String str);

    void setDefaultTextEncodingName(String str);

    void setDisplayZoomControls(boolean b);

    void setDomStorageEnabled(boolean b);

    void setJavaScriptCanOpenWindowsAutomatically(boolean b);

    void setJavaScriptEnabled(boolean b);

    void setLoadWithOverviewMode(boolean b);

    void setMixedContentMode(int mode);

    void setSavePassword(boolean b);

    void setSupportZoom(boolean b);

    void setUseWideViewPort(boolean b);
}
