package com.nd.sdp.ele.android.video.core.model;

/**
 * How a video asks to be decoded: automatic leaves the choice of hardware decoding to the engine.
 */
public enum HwAcceleration {
    HW_ACCELERATION_AUTOMATIC
}
