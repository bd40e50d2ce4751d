package com.nd.android.im.extend.interfaces;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * <pre>
 * 概述:模块生命周期
 * </pre>
 */
@Deprecated
public interface IComponentLifeCycle {
    /**
     * 初始化
     *
     * @param context
     */
    public void onInit(Context context);

    /**
     * IM组件初始化后执行
     *
     * @param context
     */
    public void afterInit(Context context);

    /**
     * 在子线程IM组件初始化后执行
     * @param context
     */
    public void afterInitByAsyn(Context context);


    /**
     * 在登录时执行
     *
     * @param context
     * @param pMap
     */
    public void loginEvent(Context context, MapScriptable pMap);

    /**
     * 在登出时执行
     *
     * @param context
     * @param pMap
     */
    public void logOutEvent(Context context, MapScriptable pMap);

    /**
     * 在生命周期onDestroy时执行
     *
     * @param context
     */
    public void onDestroy(Context context);


    /**
     * 在感知到事件触发时执行
     *
     * @param context
     * @param pMap
     */
    public void receiveEvent(Context context, String eventFlag, MapScriptable pMap);
}
