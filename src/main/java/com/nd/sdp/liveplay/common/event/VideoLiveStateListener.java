package com.nd.sdp.liveplay.common.event;

/**
 * Hears a player's states; the object is the vendor player.
 */
public interface VideoLiveStateListener {

    void onLivePrepared(Object player);

    void onLiveStartPlay(Object player);

    void onLiveStopPlay(Object player);

    void onLiveCompleted(Object player);

    void onLiveLoading(Object player);

    void onLiveStateChange(Object player, int state, String msg);
}
