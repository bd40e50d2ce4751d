package com.nd.sdp.android.proxylayer.eventProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.Map;

/**
 * 事件代理接口
 */
public interface IEventProxy extends Sortable{

    /**
     * 发送事件，无返回值
     * @param pContext 上下文环境
     * @param pEventName 事件名称
     * @param pData 参数集合
     */
    void sendEvent(Context pContext, String pEventName, Map pData);

    /**
     * 同步触发事件
     * @param pContext 上下文环境
     * @param pEventName 事件名称
     * @param pData 参数集合
     * @return 事件处理的返回数据
     */
    Map[] triggerEventSync(Context pContext, String pEventName, Map pData);

    /**
     * 页面跳转
     * @param pContext 上下文环境
     * @param pCmp 页面cmpPage
     */
    void goPage(Context pContext, String pCmp);

    /**
     * 页面跳转-带返回值
     * @param cmpPage 页面cmpPage
     * @param callback 结果回调
     */
    void goPageForResult(String cmpPage, IPageResultCallback callback);
}
