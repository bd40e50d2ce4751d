/*
 * Supplies web view collaborators for another engine, loading that engine's component factory by
 * class name at run time so the factory class is not referenced directly here. Apart from the
 * factory it behaves like the default material: the config manager comes only from the
 * one-argument constructor, access control is null, and each bridge request yields a new
 * DefJsBridge.
 */
package com.nd.smartcan.webview.global.x5Imp;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.DefJsBridge;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;

public class X5WebViewMaterial implements IWebViewMaterial {
	
    private static final String TAG = X5WebViewMaterial.class.getSimpleName();
	private IWebConfigManager webConfigManager = null;

    public X5WebViewMaterial(){
        super() ;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public X5WebViewMaterial(IWebConfigManager webConfigManager){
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
    public IGlobComponentFactory getGlobComponentFactory() {
        // The class is looked up by name and built with its no-argument constructor. A missing
        // class or a failed instantiation is logged and returns null, and an object that is not an
        // IGlobComponentFactory returns null without a log, so callers must check the result for
        // null.
        try {
            Class<?> factotyCls = Class.forName("com.nd.smartcan.webview.x5.X5GlobComponentFactory");
            Object obj = factotyCls.newInstance();
            if(obj instanceof IGlobComponentFactory) {
                return (IGlobComponentFactory) obj;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getGlobComponentFactory: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getGlobComponentFactory: " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e(TAG, "getGlobComponentFactory: " + e.getMessage());
        }
        return null;
    }

    @Override
    @NonNull
    public IGlobBridge getJsBridge() {
        return new DefJsBridge();
    }

}
