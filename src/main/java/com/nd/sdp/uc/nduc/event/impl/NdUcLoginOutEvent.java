/*
 * Handles "uc_login_out_event" by opening this component's logout page through the AppFactory page
 * router with the given context. The logout work itself is left to that page, the input map is
 * ignored, and null is returned.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcLoginOutEvent implements NdUcEvent {

    private static final String EVENT = "uc_login_out_event";

    public NdUcLoginOutEvent() {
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
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.component.nduccomponent/logout");
        return null;
    }
}
