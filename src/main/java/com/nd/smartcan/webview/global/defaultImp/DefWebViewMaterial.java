/*
 * Supplies the default set of web view collaborators: a config manager given by the caller, no
 * JavaScript access control, and a new component factory and JS bridge on every call. The config
 * manager is set only by the one-argument constructor, so the no-argument constructor leaves
 * getWebConfigManager returning null.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.DefJsBridge;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;

public class DefWebViewMaterial implements IWebViewMaterial {
    private IWebConfigManager webConfigManager = null;
    public DefWebViewMaterial(){
        super() ;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DefWebViewMaterial(IWebConfigManager webConfigManager){
        super() ;
        this.webConfigManager = webConfigManager ;

    }

    @Override
    public IJsAccessControl getAccessControl() {
        return null;
    }

    @Override
    public IWebConfigManager getWebConfigManager() {
        return this.webConfigManager ;
    }

    @Override
    @NonNull
    public IGlobComponentFactory getGlobComponentFactory() {
        // A new factory is built on every call, so two calls never return the same object.
        return new DefGlobComponentFactory();
    }

    @Override
    @NonNull
    public IGlobBridge getJsBridge() {
        return new DefJsBridge();
    }
}
