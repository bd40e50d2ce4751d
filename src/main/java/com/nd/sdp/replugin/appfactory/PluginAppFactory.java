/*
 * Process-wide singleton that lets plugin code reach the host app framework. It holds one
 * replaceable context fetcher, which turns a caller's Context into the host or plugin Context.
 * triggerEvent switches to the host context and then hands the event to AppFactory's event
 * dispatcher. goPageForResult looks up a component by its long type and gives it a listener that
 * reports the caller's request code and activity. The page fragment callback class is passed on to
 * BasePageFragment through a static setter.
 */
package com.nd.sdp.replugin.appfactory;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.app.BasePageFragment;
import android.support.v4.app.PageFragmentCallback;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

@Keep
public enum PluginAppFactory {

    /**
     * The single instance; every caller shares its context fetcher.
     */
    INSTANCE;

    /**
     * Default fetcher returns the given context unchanged for both host and plugin. Until
     * setContextFetcher replaces it, fetchHostContext(c) and fetchPluginContext(c) both return c.
     */
    private IContextFetcher mContextFetcher = new IContextFetcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Context fetchHost(Context pContext) {
            return pContext;
        }

        @Override
        public Context fetchPlugin(Context pContext) {
            return pContext;
        }
    };

    PluginAppFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the callback class through BasePageFragment's static setter, not on this instance, so
     * the setting is not scoped to this enum.
     */
    public void setPageFragmentCallback(Class<? extends PageFragmentCallback> callbackClass) {
        BasePageFragment.setPageFragmentCallbackClass(callbackClass);
    }

    /**
     * Must be non-null. It is stored without a check and dereferenced by triggerEvent and both
     * fetch methods. The last call wins.
     */
    public void setContextFetcher(IContextFetcher pContextFetcher) {
        mContextFetcher = pContextFetcher;
    }

    public Context fetchPluginContext(Context pContext) {
        return mContextFetcher.fetchPlugin(pContext);
    }

    public void triggerEvent(Context pContext, String eventId, MapScriptable param) {
        // The event is always fired with the host context, whatever context the plugin passed in.
        Context hostContext = mContextFetcher.fetchHost(pContext);
        AppFactory.instance().getIApfEvent().triggerEvent(hostContext, eventId, param);
    }

    public Context fetchHostContext(Context pContext) {
        return mContextFetcher.fetchHost(pContext);
    }

    /**
     * @param pComponentLongType 业务发起页面请求的组件id
     * @param requestCode        业务传递的请求code
     * @param pSourcePageUri     业务期望打开的page
     */
    public void goPageForResult(Activity activity,
                                String pComponentLongType, int requestCode, String pSourcePageUri) {
        ComponentBase component = AppFactory.instance().getComponent(pComponentLongType);
        // The anonymous listener captures requestCode and activity from this call, so each
        // navigation reports its own values back through the component.
        component.goPageForResult(new PageUri(pSourcePageUri), new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }
}
