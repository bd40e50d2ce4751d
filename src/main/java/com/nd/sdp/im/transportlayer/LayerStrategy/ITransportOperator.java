package com.nd.sdp.im.transportlayer.LayerStrategy;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * The connection as packets see it: send a packet, know the session, and report the outcome of
 * authentication.
 */
public interface ITransportOperator {

    /**
     * Writes the packet now, or reports it as failed (and starts connecting) when not connected.
     */
    void sendPacket(SDPBaseSendPacket packet);

    /**
     * Id of the current session, 0 when there is none.
     */
    long getSessionID();

    void onLoginSuccess();

    void onLoginFailed();

    void onLoginException();

    /**
     * The server closed this login because the account logged in elsewhere.
     */
    void onKickOffByServer();
}
