/*
 * Default component factory that builds wrappers around the platform android.webkit classes. A
 * response wraps a new WebResourceResponse made from the given MIME type, encoding and stream, web
 * views come from DefGlobWebView, and the icon database comes from DefGlobWebIconDatabase.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.GlobComponentFactoryExt;
import com.nd.smartcan.webview.outerInterface.IGlobWebIconDatabase;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;

import java.io.InputStream;
import java.util.Map;

/**
 * 默认工厂扩展实现
 *
  */
public class DefGlobComponentFactory extends GlobComponentFactoryExt {
    public DefGlobComponentFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IGlobWebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data) {
        return new DefGlobWebResourceResponse(new WebResourceResponse(mimeType, encoding, data));
    }

    @Override
    public IGlobWebView createWebView(Context context) {
        return new DefGlobWebView(context);
    }

    @Override
    public IGlobWebView createWebView(Context context, Map map) {
        // The extension map is handed to the DefGlobWebView constructor unchanged.
        return new DefGlobWebView(context, map);
    }
    
    @Override
    public IGlobWebIconDatabase createWebIconDatabase() {
        // Each call creates a new wrapper object.
        return new DefGlobWebIconDatabase();
    }
    
}
