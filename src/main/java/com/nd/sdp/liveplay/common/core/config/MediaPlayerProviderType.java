package com.nd.sdp.liveplay.common.core.config;

/**
 * The vendor player a media player plays with.
 */
public enum MediaPlayerProviderType {
    Ali,
    Aws
}
