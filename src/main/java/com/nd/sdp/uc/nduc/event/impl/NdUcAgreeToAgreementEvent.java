/*
 * Handles the agree-to-agreement event, whose key is the shared constant on the NdUcEvent
 * interface, so other code can refer to the same name. Receiving the event only writes an info
 * log. Nothing is stored, and doEvent returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 接收同意协议事件
 */
public class NdUcAgreeToAgreementEvent implements NdUcEvent {

    private static final String TAG = NdUcAgreeToAgreementEvent.class.getSimpleName();

    private static final String EVENT = NdUcEvent.EVENT_NAME_SEND_AGREE_TO_AGREEMENT;

    public NdUcAgreeToAgreementEvent() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String event, MapScriptable in) {
        // 收到同意协议事件
        Logger.i(TAG, "收到同意用户协议事件");
        return null;
    }
}
