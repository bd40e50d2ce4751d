package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Follows every packet through the connection: written, answered, overdue, failed; and the
 * connection's own events.
 */
public interface IPacketTransportObserver {

    /**
     * A request, notification or response arrived.
     */
    void onPacketReceived(MsgData data);

    /**
     * The packet was handed to the session.
     */
    void onPacketSendFinish(SDPBaseSendPacket packet);

    /**
     * The packet could not be written.
     */
    void onPacketSendFailed(SDPBaseSendPacket packet);

    /**
     * No answer came within the packet's timeout.
     */
    void onPacketSendOverTime(SDPBaseSendPacket packet);

    /**
     * Logged in: queued packets can go out.
     */
    void onTransportEstablished();

    void onTransportClosedUnexpectly();

    void onTransportNormalShutdown();

    void onLoginException();

    void onLoginOvertime();

    void onKickOffByServer();
}
