package com.nd.sdp.liveplay.common.event;

/**
 * Hears the SEI data (text the stream carries) of a player.
 */
public interface VideoLiveSeiDataListener {

    void onLiveSeiData(Object player, String data);
}
