package com.nd.android.sdp.im.common.emotion.library;

/**
 * Told when a picture emotion (one sent on its own, not typed into the text) is picked in the
 * emotion panel: its id, size in pixels and file size.
 */
public interface IEmotionEventV2 {
    void onEmotionSend(String emotionID, int width, int height, long size);
}
