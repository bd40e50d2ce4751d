/*
 * Adapter that passes each IGlobWebSettings call straight to the wrapped
 * android.webkit.WebSettings, with values unchanged. Three setters are guarded by the running SDK
 * level and silently do nothing on older devices. Because these return void, callers cannot tell
 * whether a value was applied.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.os.Build;
import android.webkit.WebSettings;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IGlobWebSettings;

/**
 * IGlobWebSettings的默认实现
 */
public class DefGlobWebSettings implements IGlobWebSettings {
    /**
     * Assumed non-null, since every method dereferences it without a check.
     */
    WebSettings mSettings;
    public DefGlobWebSettings(WebSettings settings) {
        this.mSettings = settings;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public void setCacheMode(int mode) {
        // The mode is passed as is, so it is expected to be one of the WebSettings LOAD_
        // constants.
        mSettings.setCacheMode(mode);
    }
    
    @Override
    public void setUseWideViewPort(boolean b) {
        mSettings.setUseWideViewPort(b);
    }
    
    @Override
    public void setLoadWithOverviewMode(boolean b) {
        mSettings.setLoadWithOverviewMode(b);
    }
    
    @Override
    public void setSupportZoom(boolean b) {
        mSettings.setSupportZoom(b);
    }
    
    @Override
    public void setBuiltInZoomControls(boolean b) {
        mSettings.setBuiltInZoomControls(b);
    }
    
    @Override
    public void setDisplayZoomControls(boolean b) {
        mSettings.setDisplayZoomControls(b);
    }
    
    @Override
    public void setJavaScriptEnabled(boolean b) {
        mSettings.setJavaScriptEnabled(b);
    }
    
    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) {
        mSettings.setJavaScriptCanOpenWindowsAutomatically(b);
    }
    
    @Override
    public void setAllowFileAccess(boolean b) {
        mSettings.setAllowFileAccess(b);
    }
    
    @Override
    public void setAllowFileAccessFromFileURLs(boolean b) {
        // Both file URL access setters exist only from API 16, so on API 15 this call is skipped
        // and the WebView default stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSettings.setAllowFileAccessFromFileURLs(b);
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean b) {
        // Same API 16 guard as the method above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSettings.setAllowUniversalAccessFromFileURLs(b);
        }
    }
    
    @Override
    public void setAppCachePath(String str) {
        mSettings.setAppCachePath(str);
    }
    
    @Override
    public void setAppCacheEnabled(boolean b) {
        mSettings.setAppCacheEnabled(b);
    }
    
    @Override
    public void setDatabasePath(String str) {
        mSettings.setDatabasePath(str);
    }
    
    @Override
    public void setDatabaseEnabled(boolean b) {
        mSettings.setDatabaseEnabled(b);
    }
    
    @Override
    public void setDomStorageEnabled(boolean b) {
        mSettings.setDomStorageEnabled(b);
    }
    
    @Override
    public void setDefaultTextEncodingName(String str) {
        mSettings.setDefaultTextEncodingName(str);
    }
    
    @Override
    public void setMixedContentMode(int mode) {
        // Needs API 21. For example, on API 19 the check 19 >= 21 fails and the mode is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(mode);
        }
    }
    
    @Override
    public String getUserAgentString() {
        // Returns the current value, so callers can read it, extend it and write it back with
        // setUserAgentString.
        return mSettings.getUserAgentString();
    }
    
    @Override
    public void setUserAgentString(String str) {
        mSettings.setUserAgentString(str);
    }
    
    @Override
    public void setSavePassword(boolean b) {
        mSettings.setSavePassword(b);
    }

}
