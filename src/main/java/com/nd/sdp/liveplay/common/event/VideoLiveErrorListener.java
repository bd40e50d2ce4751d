package com.nd.sdp.liveplay.common.event;

import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

/**
 * Hears a player's errors; the object is the vendor player.
 */
public interface VideoLiveErrorListener {

    void onError(BaseVideoLiveError error, Object player);
}
