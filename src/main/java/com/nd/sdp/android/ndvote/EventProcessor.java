package com.nd.sdp.android.ndvote;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The events the vote component answers: it registers none, so none is its own (null: the
 * component base handles the event). It sends one: a vote's deletion, its outcome.
 */
public final class EventProcessor {

    /** The vote deleted (its name is in no file of the app; a guess in the component's style). */
    static final String EVENT_DELETE_VOTE = "ndvote_event_delete_vote";

    private EventProcessor() {
    }

    static MapScriptable receiveEvent(Context context, String eventName, MapScriptable parameter) {
        return null;
    }

    /** Tells the app a vote's delete: its id, whether it was deleted, the service's error code if not. */
    public static void triggerDeleteVoteEvent(Context context, String voteId, boolean success, String errorCode) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("vote_id", voteId);
        param.put("result", success);
        if (errorCode != null) {
            param.put("error_code", errorCode);
        }
        AppFactory.instance().triggerEvent(context, EVENT_DELETE_VOTE, param);
    }
}
