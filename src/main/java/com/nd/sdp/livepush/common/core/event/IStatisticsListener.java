package com.nd.sdp.livepush.common.core.event;

/**
 * Push statistics: upload speed and the frames waiting in the encoder caches.
 */
public interface IStatisticsListener {
    void onSpeed(float speed);

    void onVoiceCacheFrame(int count);

    void onVideoCacheFrame(int count);

    void onBufferCount(int videoBufferCount, int audioBufferCount);
}
