package com.nd.sdp.ele.android.video.common.util;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/** Sends the player's setting choices to the app's statistics (cloud atlas) as events. */
public enum BehaviorCollectionUtil {
    INSTANCE;

    private void event(String eventId, String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(key, value);
        CloudAtlas.onEvent(eventId, m);
    }

    public void onVideoQuality(String eventId, int qualityId) {
        event(eventId, "quality", String.valueOf(qualityId));
    }

    public void onVideoLanguage(String eventId, String language) {
        event(eventId, "language", language == null ? "" : language);
    }

    public void onVideoRate(String eventId, float rate) {
        event(eventId, "speed", String.valueOf(rate));
    }
}

