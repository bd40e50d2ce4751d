/*
 * Contract for one event handler: event() gives the key it is stored and registered under, and
 * doEvent handles that event.
 */
package com.nd.sdp.uc.nduc.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public interface NdUcEvent {
    String EVENT_NAME_SEND_AGREE_TO_AGREEMENT = "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC";

    /**
     * 事件标识
     */
    String event();

    MapScriptable doEvent(Context context, String event, MapScriptable in);
}
