package com.nd.sdp.livepush.common.core;

/**
 * Server-side control of a push session (engines that need none return null from
 * VideoLiveSession.buildServerController).
 */
public interface VideoLiveServerController {
    void release();
}
