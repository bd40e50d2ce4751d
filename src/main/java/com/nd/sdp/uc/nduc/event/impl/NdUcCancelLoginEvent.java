/*
 * Handles "uc_cancel_login" by discarding any stored command meant for a successful login and
 * turning off forced guest login, both through UcComponentUtils. The context and the input map are
 * ignored, and doEvent returns null without waiting on anything.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcCancelLoginEvent implements NdUcEvent {

    private static final String TAG = NdUcCancelLoginEvent.class.getSimpleName();

    private static final String EVENT = "uc_cancel_login";

    public NdUcCancelLoginEvent() {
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
        UcComponentUtils.clearLoginSuccessCommand();
        UcComponentUtils.setGuestLoginForce(false);
        return null;
    }
}
