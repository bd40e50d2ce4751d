package com.nd.sdp.im.transportlayer.heartbeat;

import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Heartbeat request: a frame with operation 3 and no body, sent when the connection is idle.
 */
public class HeartBeatRequestPacket extends SDPBaseSendPacket {

    public HeartBeatRequestPacket() {
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        return new HeartBeatRequestPacket();
    }

    @Override
    public void onServerResponse(MsgData data) {
    }

    @Override
    public void onSendFailed() {
    }

    @Override
    public byte[] getBody() {
        AssemblyCmdUtil util = new AssemblyCmdUtil();
        util.packTransPacket(MsgData.OP_HEARTBEAT_REQUEST, null);
        return util.getBuf();
    }
}
