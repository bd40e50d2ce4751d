package com.nd.sdp.live.core.play.monitor.callback;

/**
 * Told each polled member count of a broadcast's chat room; -1 when the poll failed.
 */
public interface IMemberChangeCallback {
    void onMemberChange(int count);
}
