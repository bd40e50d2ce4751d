package com.nd.sdp.liveplay.common.core.config;

import java.util.HashMap;

/**
 * A player's settings (keys of the kit's implementation) and the address it plays.
 */
public abstract class VideoLivePlayConfiguration extends HashMap<String, Object> {

    private String playPath;

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    /** Whether the settings can be used. */
    public abstract boolean isValid();
}
