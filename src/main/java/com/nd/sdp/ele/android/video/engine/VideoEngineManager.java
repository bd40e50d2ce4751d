package com.nd.sdp.ele.android.video.engine;

import com.nd.sdp.ele.android.video.engine.model.EngineType;

/**
 * Which engine the video player plays with: the system media player (the player's only engine in
 * this build), whose formats decide which encodings are downloaded.
 */
public class VideoEngineManager {

    public static EngineType getEngineType() {
        return EngineType.ORIGINAL;
    }
}
