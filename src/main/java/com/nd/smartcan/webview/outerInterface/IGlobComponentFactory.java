package com.nd.smartcan.webview.outerInterface;

import android.content.Context;

import java.io.InputStream;

/**
 * Makes the engine-specific objects of one web view kernel.
 */
public interface IGlobComponentFactory {
    IGlobWebView createWebView(Context context);

    IGlobWebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data);

    IGlobWebIconDatabase createWebIconDatabase();
}
