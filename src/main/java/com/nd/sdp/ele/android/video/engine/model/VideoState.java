package com.nd.sdp.ele.android.video.engine.model;

/** The states of the player's engine, in the order a video goes through them. */
public enum VideoState {
    Idle, Preparing, Prepared, Playing, Pause, Finish, Error, Stop
}

