package com.nd.sdp.livepush.common.capturer.emums;

/**
 * Output resolutions of a push.
 */
public enum SmartLiveResolution {
    RESOLUTION_240P, RESOLUTION_360P, RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P, RESOLUTION_1080P
}
