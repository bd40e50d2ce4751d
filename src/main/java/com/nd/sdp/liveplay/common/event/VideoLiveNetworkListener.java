package com.nd.sdp.liveplay.common.event;

/**
 * Hears the network changes a player gets: type 1 with a
 * {@link com.nd.sdp.liveplay.common.network.event.ConnectivityChanged}.
 */
public interface VideoLiveNetworkListener {

    void onNetworkChange(int type, Object object, String msg);
}
