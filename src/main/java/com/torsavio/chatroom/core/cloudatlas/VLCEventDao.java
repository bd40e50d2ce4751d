package com.torsavio.chatroom.core.cloudatlas;

import com.nd.cloudatlas.CloudAtlas;

/**
 * Reports live-class usage events and errors to the statistics service.
 */
public final class VLCEventDao {

    private VLCEventDao() {
    }

    public static void onEvent(String eventId, String label) {
        CloudAtlas.onEvent(eventId, label);
    }

    public static void reportError(String message) {
        CloudAtlas.reportError(message);
    }
}
