/*
 * Broadcasts lifecycle, login, logout, generic and network events to every ILifeCycleProxy that
 * ServiceLoaderUtils returns, loaded once into a shared list when the class is initialized. Each
 * static method walks that list in order and passes its arguments unchanged. An exception from one
 * proxy ends the loop, so proxies after it miss that event. With an empty list every call does
 * nothing.
 */
package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LifeCycleProxy {

    /**
     * Only the static initializer fills this list, and it keeps every implementation, whereas
     * EventProxy and HttpDaoProxyFactory keep just the first.
     */
    private static List<ILifeCycleProxy> mProxies = new ArrayList<>();

    static {
        mProxies.addAll(ServiceLoaderUtils.getFromServiceLoader(ILifeCycleProxy.class));
    }

    public LifeCycleProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void onInit(Context pContext) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.onInit(pContext);
        }
    }

    public static void afterInit(Context pContext) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.afterInit(pContext);
        }
    }

    public static void afterInitByAsyn(Context pContext) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.afterInitByAsyn(pContext);
        }
    }

    public static void onDestroy(Context pContext) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.onDestroy(pContext);
        }
    }

    public static void loginEvent(Context pContext, Map pMap) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.loginEvent(pContext, pMap);
        }
    }

    public static void logOutEvent(Context pContext, Map pMap) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.logOutEvent(pContext, pMap);
        }
    }

    /**
     * 将事件分发给所有生命周期代理
     * @param context
     *        调用传入的上下文
     * @param methodName
     *        方法名称
     * @param param
     *        参数列表
     */
    public static void receiveEvent(Context context, String methodName, Map param) {
        for (ILifeCycleProxy proxy : mProxies) {
            proxy.receiveEvent(context, methodName, param);
        }
    }

    public static void onNetworkChanged(boolean isConnected) {
        for (ILifeCycleProxy proxy : mProxies) {
            // Proxies that implement only ILifeCycleProxy are skipped here, since they have no
            // network callback.
            if (proxy instanceof ILifeCycleProxyExt) {
                ((ILifeCycleProxyExt)proxy).onNetworkChanged(isConnected);
            }
        }
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        // Delegates to EnvironmentProxy and does not touch the proxy list.
        return EnvironmentProxy.getContext();
    }

}
