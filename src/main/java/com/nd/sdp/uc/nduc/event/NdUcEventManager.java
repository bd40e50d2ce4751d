/*
 * Holds one process-wide table of event handlers, keyed by each handler's event() string and
 * filled once when the singleton is first built. registerEvent announces every key to the
 * AppFactory event system for this component. doEvent later routes an incoming event name to the
 * matching handler and returns that handler's result. The table is only filled in the private
 * constructor, so a new handler needs its own putEvent call there.
 */
package com.nd.sdp.uc.nduc.event;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.impl.NdUcAgreeToAgreementEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcCancelLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcKeyLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcLoginOutEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRefreshOrgAccountInfoEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRefreshPersonAccountInfoEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSendOpenTabActivityEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSetCurrentUserEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcStartPageLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcThirdpartyLoginFinishEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcTokenLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcTokenLoginWithValidTokenEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcUnbindOrgAccountEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public final class NdUcEventManager {

    /**
     * HashMap iteration order is unspecified, so registerEvent does not announce keys in the
     * putEvent order.
     */
    private Map<String, NdUcEvent> mNdUcEvents = new HashMap<>();

    private NdUcEventManager() {
        putEvent(new NdUcCancelLoginEvent());
        putEvent(new NdUcSendOpenTabActivityEvent());
        putEvent(new NdUcSetCurrentUserEvent());
        putEvent(new NdUcStartPageLoginEvent());
        putEvent(new NdUcThirdpartyLoginFinishEvent());
        putEvent(new NdUcTokenLoginEvent());
        putEvent(new NdUcLoginOutEvent());
        putEvent(new NdUcUnbindOrgAccountEvent());
        putEvent(new NdUcTokenLoginWithValidTokenEvent());
        putEvent(new NdUcRefreshPersonAccountInfoEvent());
        putEvent(new NdUcRefreshOrgAccountInfoEvent());
        putEvent(new NdUcKeyLoginEvent());
        putEvent(new NdUcAgreeToAgreementEvent());
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    public static NdUcEventManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private void putEvent(NdUcEvent ndUcEvent) {
        // A second handler with the same event() key replaces the first one.
        mNdUcEvents.put(ndUcEvent.event(), ndUcEvent);
    }

    /**
     * Each key is passed both as the event name and as the fourth argument, together with this
     * component's id and true. The constructor adds thirteen handlers, so the map is not empty
     * here.
     */
    public void registerEvent(Context context) {
        if (!mNdUcEvents.isEmpty()) {
            for (NdUcEvent ndUcEvent : mNdUcEvents.values()) {
                AppFactory.instance().getIApfEvent().registerEvent(context, ndUcEvent.event(), "com.nd.sdp.component.nduccomponent", ndUcEvent.event(), true);
            }
        }
    }

    /**
     * Returns null for an unknown event name and also when the handler returns null, which every
     * handler shown here does, so callers cannot tell the two cases apart from the result.
     */
    public MapScriptable doEvent(Context context, String event, MapScriptable in) {
        if (!mNdUcEvents.isEmpty()) {
            NdUcEvent ndUcEvent = mNdUcEvents.get(event);
            if (ndUcEvent != null) {
                return ndUcEvent.doEvent(context, event, in);
            }
        }
        return null;
    }

    /**
     * Holder class: the JVM builds INSTANCE the first time getInstance touches this class, which
     * gives lazy, thread-safe creation without explicit locking.
     */
    private static final class SingletonInstance {

        private static NdUcEventManager INSTANCE = new NdUcEventManager();

        private SingletonInstance() {
            if (false) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
