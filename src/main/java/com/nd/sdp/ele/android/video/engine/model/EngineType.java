package com.nd.sdp.ele.android.video.engine.model;

/** The engines a player can run on; ORIGINAL is the system media player. */
public enum EngineType {
    ORIGINAL
}

