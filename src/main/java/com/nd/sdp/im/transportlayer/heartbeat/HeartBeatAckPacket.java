package com.nd.sdp.im.transportlayer.heartbeat;

import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Heartbeat response: a frame with operation 4 and no body, the answer to the server's heartbeat request.
 */
public class HeartBeatAckPacket extends SDPBaseSendPacket {

    public HeartBeatAckPacket() {
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        return new HeartBeatAckPacket();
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
        util.packTransPacket(MsgData.OP_HEARTBEAT_RESPONSE, null);
        return util.getBuf();
    }
}
