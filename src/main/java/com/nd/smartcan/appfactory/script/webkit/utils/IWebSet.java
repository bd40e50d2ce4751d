package com.nd.smartcan.appfactory.script.webkit.utils;

import android.webkit.WebSettings;

/**
 * Applies the app's settings to a web view.
 */
public interface IWebSet {
    /**
     * @return true when the settings were applied
     */
    boolean doWebSetting(WebSettings webSettings);
}
