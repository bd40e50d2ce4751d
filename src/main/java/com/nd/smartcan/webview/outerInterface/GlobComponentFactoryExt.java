/*
 * Base component factory whose map-taking createWebView ignores the map and delegates to the
 * one-argument createWebView, which subclasses supply.
 */
package com.nd.smartcan.webview.outerInterface;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public abstract class GlobComponentFactoryExt implements IGlobComponentFactory{

    public GlobComponentFactoryExt() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IGlobWebView createWebView(Context context, Map extendMessage) {
        return createWebView(context);
    }
}
