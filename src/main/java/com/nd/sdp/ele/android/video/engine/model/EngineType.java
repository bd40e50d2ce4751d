package com.nd.sdp.ele.android.video.engine.model;

/**
 * The engines a player can run on; ORIGINAL is the system media player. VLC and VLC_NEW (the VLC
 * engines, not in the sources) keep their own play-list order and supported types.
 */
public enum EngineType {
    ORIGINAL, VLC, VLC_NEW
}
