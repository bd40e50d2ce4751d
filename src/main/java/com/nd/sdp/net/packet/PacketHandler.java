/*
 * Turns each raw packet from the connection into a packet object through the PacketProcessor, and
 * drops it if the processor returns null. Heartbeat requests and responses go only to the
 * Heartbeat manager; every other packet goes to the processor together with the session it arrived
 * on. The parse, dispatch and handle steps are protected methods, so a subclass can replace any
 * one of them.
 */
package com.nd.sdp.net.packet;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.trantor.heartbeat.Heartbeat;
import com.nd.sdp.net.session.Session2;

/**
 * Packet Handler
 * 就是接到数据后去心跳管理器麻痹一下
 */
public class PacketHandler implements PacketDecoder {
    private Session2 session = null;
    private PacketProcessor packetProcessor = null;
    private Heartbeat heartbeatManager = null;

    /**
     * All three collaborators are required; a null one fails here with a message that prints all
     * three values, instead of failing later when a packet arrives.
     */
    public PacketHandler(Session2 session2, PacketProcessor processor, Heartbeat hbManager) {
        if (session2 == null || hbManager == null || processor == null) {
            throw new IllegalArgumentException("Wrong Argument, Session:" +
                    session2 + " Heartbeat Manager:" + hbManager + " PacketProcessor:" + processor);
        }

        this.session = session2;
        this.packetProcessor = processor;
        this.heartbeatManager = hbManager;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onRawData(PacketHeader header, byte[] body) {
        HeartbeatPacket pkt = parsePacket(header, body);
        if (pkt == null) {
            return;
        }

        // A heartbeat packet is consumed here and never reaches the processor's normal packet
        // path.
        if (pkt.isHeartBeatResponse() || pkt.isHeartBeatRequest()) {
            dispatchHeartbeat(pkt);
            return;
        }

        handleNewPacket(pkt);
    }

    protected HeartbeatPacket parsePacket(PacketHeader header, byte[] body) {
        return packetProcessor.generatePacketFromRawData(header, body);
    }

    /**
     * A packet flagged as neither request nor response is ignored, so an override calling this
     * directly is harmless for ordinary packets.
     */
    protected void dispatchHeartbeat(HeartbeatPacket pkt) {
        if (pkt == null) {
            return;
        }
        if (pkt.isHeartBeatRequest()) {
            heartbeatManager.onHeartbeatRequest(pkt);
        } else if (pkt.isHeartBeatResponse()) {
            heartbeatManager.onHeartbeatResponse(pkt);
        }
    }

    protected void handleNewPacket(HeartbeatPacket pkt) {
        packetProcessor.onNewPacketReceived(session, pkt);
    }
}
