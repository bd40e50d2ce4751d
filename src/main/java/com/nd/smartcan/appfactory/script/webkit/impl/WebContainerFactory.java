package com.nd.smartcan.appfactory.script.webkit.impl;

import android.app.Activity;

import com.nd.smartcan.appfactory.script.webkit.WebViewFactoryImp;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.defaultImp.DefWebViewMaterial;
import com.nd.smartcan.webview.global.x5Imp.X5WebViewMaterial;

import java.util.Map;

/**
 * Makes the web container that app factory pages run in.
 */
public final class WebContainerFactory {

    private WebContainerFactory() {
    }

    /**
     * A container with the app factory's JS access control and web configuration.
     */
    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map extendMessage, boolean useX5) {
        return generateWebContainerDelegate(activity, extendMessage, useX5, true);
    }

    /**
     * @param useX5        use the X5 kernel when the app has it
     * @param appFactoryWeb true for the app factory's JS access control and web configuration,
     *                      false for the plain web view container
     */
    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map extendMessage,
                                                                    boolean useX5, boolean appFactoryWeb) {
        if (!appFactoryWeb) {
            return new WebContainerDelegate(activity, extendMessage, useX5);
        }
        WebViewFactoryImp factory = useX5 && WebViewUtil.includeX5Code()
                ? new WebViewFactoryImp(new X5WebViewMaterial())
                : new WebViewFactoryImp(new DefWebViewMaterial());
        return new WebContainerDelegate(activity, factory, extendMessage);
    }
}
