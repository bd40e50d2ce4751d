/*
 * Fires SDP events through AppFactory's event interface, each carrying a map with the session id
 * under session_id. The event name comes from the caller, and a null or empty name sends nothing,
 * so callers can pass an unset name without checking it first.
 */
package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * SDP事件Helper
 */
public class ExpSdpEventHelper {

    public ExpSdpEventHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发送交卷成功SDP事件
     */
    public static void sendSubmitSuccess(Context context, String sdpEvent, String sessionId) {

        if (!TextUtils.isEmpty(sdpEvent)) {
            // Each call builds a new map, so no payload is shared between events.
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("session_id", sessionId);
            AppFactory.instance().getIApfEvent().triggerEvent(context, sdpEvent, mapScriptable);
        }
    }

    /**
     * 发送退出SDP事件
     */
    public static void sendExit(Context context, String sdpEvent, String sessionId) {

        if (!TextUtils.isEmpty(sdpEvent)) {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("session_id", sessionId);
            AppFactory.instance().getIApfEvent().triggerEvent(context, sdpEvent, mapScriptable);
        }
    }

}
