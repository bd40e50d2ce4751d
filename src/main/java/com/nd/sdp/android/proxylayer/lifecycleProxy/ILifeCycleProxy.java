/*
 * Callbacks a component receives from LifeCycleProxy, which forwards each static call of the same
 * name to every loaded implementation with the same arguments.
 */
package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.content.Context;

import java.util.Map;

/**
 * 组件生命周期接口
 */
public interface ILifeCycleProxy {
    void onInit(Context pContext);

    /**
     * 初始化之后调用
     */
    void afterInit(Context pContext);

    /**
     * 初始化之后异步调用
     */
    void afterInitByAsyn(Context pContext);

    void onDestroy(Context pContext);

    void loginEvent(Context pContext, Map pMap);

    void logOutEvent(Context pContext, Map pMap);

    void receiveEvent(Context context, String methodName, Map param);
}
