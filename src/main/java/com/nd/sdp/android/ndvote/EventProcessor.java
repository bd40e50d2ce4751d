package com.nd.sdp.android.ndvote;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The events the vote component answers: it registers none, so none is its own (null: the
 * component base handles the event).
 */
final class EventProcessor {

    private EventProcessor() {
    }

    static MapScriptable receiveEvent(Context context, String eventName, MapScriptable parameter) {
        return null;
    }
}
