/*
 * Registers a key for the person account refresh event, "uc_refresh_person_account_info_event", so
 * the manager announces and routes that name. Its doEvent ignores the context, the event name and
 * the input map, and returns null at once.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 刷新个人账户信息事件
 */
public class NdUcRefreshPersonAccountInfoEvent implements NdUcEvent {

    private static final String TAG = NdUcRefreshPersonAccountInfoEvent.class.getSimpleName();

    private static final String EVENT = "uc_refresh_person_account_info_event";

    public NdUcRefreshPersonAccountInfoEvent() {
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
        return null;
    }
}
