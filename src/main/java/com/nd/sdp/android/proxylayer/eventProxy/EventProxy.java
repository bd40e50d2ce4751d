/*
 * Forwards event sending, synchronous event triggering and page navigation to one IEventProxy
 * implementation, chosen once when the class is initialized from the list that ServiceLoaderUtils
 * returns. All three static methods share that single field and check it for null first. With no
 * implementation, each call only logs an error and does nothing else, and triggerEventSync returns
 * null.
 */
package com.nd.sdp.android.proxylayer.eventProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.Map;

public class EventProxy {
    private static final String TAG = "EventProxyHandler";
    /**
     * Stays null when the loader returns an empty list, and only the static initializer writes it.
     */
    private static com.nd.sdp.android.proxylayer.eventProxy.IEventProxy mEventProxy = null;

    public EventProxy() {
        // Boolean.FALSE unboxes to false, so the print never runs and construction has no effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    static {
        List<com.nd.sdp.android.proxylayer.eventProxy.IEventProxy> creators = ServiceLoaderUtils
                .getFromServiceLoaderAndSort(IEventProxy.class);
        if (!creators.isEmpty()) {
            // Only the first element is kept, and any others in the list are never called.
            mEventProxy = creators.get(0);
        }
    }

    /**
     * 发送事件，无返回值
     * @param pContext 上下文环境
     * @param pEventName 事件名称
     * @param pData 参数集合
     */
    public static void sendEvent(Context pContext, String pEventName, Map pData) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IErrorProxy");
        } else {
            mEventProxy.sendEvent(pContext, pEventName, pData);
        }
    }

    /**
     * 同步触发事件
     * @param pContext 上下文环境
     * @param pEventName 事件名称
     * @param pData 参数集合
     * @return 事件处理的返回数据，没有实现时为 null
     */
    public static Map[] triggerEventSync(Context pContext, String pEventName, Map pData) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IErrorProxy");
            return null;
        } else {
            return mEventProxy.triggerEventSync(pContext, pEventName, pData);
        }
    }

    /**
     * 页面跳转
     * @param pContext 上下文环境
     * @param pCmp 页面cmpPage
     */
    public static void goPage(Context pContext, String pCmp) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IErrorProxy");
        } else {
            mEventProxy.goPage(pContext, pCmp);
        }
    }

}
