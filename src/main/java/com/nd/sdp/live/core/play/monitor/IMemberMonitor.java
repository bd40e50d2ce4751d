package com.nd.sdp.live.core.play.monitor;

/**
 * Polls the member count of a broadcast's chat room while the play page shows it.
 */
public interface IMemberMonitor {
    void startAccountTimer(String bid);

    void stopAccountTimer();
}
