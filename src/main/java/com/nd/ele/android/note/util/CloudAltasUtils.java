package com.nd.ele.android.note.util;

import com.nd.cloudatlas.CloudAtlas;

import java.util.Map;

/**
 * Cloud atlas (analytics) events of the note pages, with their values.
 */
public final class CloudAltasUtils {

    private CloudAltasUtils() {
    }

    public static void onEvent(String eventId, Map<String, String> values) {
        CloudAtlas.onEvent(eventId, values);
    }

    public static void onEvent(String eventId, Map<String, String> values, int num) {
        CloudAtlas.onEvent(eventId, values, num);
    }
}
