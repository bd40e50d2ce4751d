/*
 * Builds a GlobalWebViewFrame for an activity and container, filling it with the access control,
 * config manager, component factory and JS bridge taken from the IWebViewMaterial given to the
 * constructor. createWebView records the activity first, then calls getAbsActivity, which wraps
 * that activity in a CommonAbsActivity on first use and reuses the wrapper afterwards. The four
 * material getters return null when no material was supplied, and those nulls are passed straight
 * into the frame.
 */
package com.nd.smartcan.webview;

import android.app.Activity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.global.CommonAbsActivity;
import com.nd.smartcan.webview.global.IWebViewFactory;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.Map;

/**
 * 类描述：创建自定义WebView的工厂
 */
public class SelfWebViewFactory implements IWebViewFactory{
    static final String TAG = SelfWebViewFactory.class.getSimpleName();
    /**
     * Created once by getAbsActivity and never replaced, so later activities passed to
     * createWebView do not get their own wrapper.
     */
    private AbsActivity mAbsActivity;
    private IWebViewMaterial material;
    /**
     * Last non-null activity given to createWebView; calling getAbsActivity before any
     * createWebView would wrap a null activity.
     */
    private Activity mRealActivity;
    public SelfWebViewFactory(IWebViewMaterial material){
        this.material = material;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IWebView createWebView(Activity activity, IWebViewContainer container) {
        // Delegates with a null extendMessage, so the frame receives no extra message map.
        return createWebView(activity, container, null);
    }

    @Override
    public IWebView createWebView(Activity activity, IWebViewContainer container, Map extendMessage) {
        // A null activity is logged and yields null, leaving the stored activity and cached
        // wrapper untouched.
        if(activity == null){
            Logger.e(TAG,"SelfWebViewFactory初始化失败, activity = null");
            return null;
        }
        // Must be stored before getAbsActivity below, because that getter builds its wrapper from
        // this field.
        mRealActivity = activity;
        return new GlobalWebViewFrame(container,getAbsActivity(),
                getAccessControl(),getWebConfigManager(),getGlobComponentFactory(),getJsBridge(),extendMessage);
    }


    @Override
    public AbsActivity getAbsActivity(){

        // Only the first call constructs the wrapper; every later call returns the same instance.
        if(mAbsActivity ==null) {
            Logger.i(TAG,"=============new AbsActivity=============");
            mAbsActivity = new CommonAbsActivity(mRealActivity);
        }
        return mAbsActivity;
    }

    @Override
    public IJsAccessControl getAccessControl() {
        return material!=null ? material.getAccessControl() : null;
    }

    @Override
    public IWebConfigManager getWebConfigManager() {
        return material!=null ? material.getWebConfigManager() : null;
    }

    @Override
    public IGlobComponentFactory getGlobComponentFactory() {
        return material!=null ? material.getGlobComponentFactory() : null;
    }

    @Override
    public IGlobBridge getJsBridge() {
        return material!=null ? material.getJsBridge() : null;
    }


}
