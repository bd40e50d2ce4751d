/*
 * Gives an empty body for every ILifeCycleProxyExt callback, so a subclass overrides only the
 * events it needs. It still receives onNetworkChanged, which LifeCycleProxy delivers only to
 * proxies that implement ILifeCycleProxyExt.
 */
package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class BaseLifecyleProxy implements ILifeCycleProxyExt {
    public BaseLifecyleProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit(Context pContext) {

    }

    @Override
    public void afterInit(Context pContext) {

    }

    @Override
    public void afterInitByAsyn(Context pContext) {

    }

    @Override
    public void onDestroy(Context pContext) {

    }

    @Override
    public void loginEvent(Context pContext, Map pMap) {

    }

    @Override
    public void logOutEvent(Context pContext, Map pMap) {

    }

    /**
     * Ignores both the method name and the parameter map.
     */
    @Override
    public void receiveEvent(Context context, String methodName, Map param) {
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {

    }
}
