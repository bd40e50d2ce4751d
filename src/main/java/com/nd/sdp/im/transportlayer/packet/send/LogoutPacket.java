/*
 * Sends a user-level LogoutRequest with no target URI, using MIDDLE priority and the numeric
 * arguments passed to the superclass constructor. Replies are only logged and send failures are
 * ignored, so listeners are never told the result.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.UserAccess;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LogoutPacket extends SDPBaseSendPacket {
	
	public LogoutPacket() {
		super(MessagePriority.MIDDLE, 60, 1);
		// Turns off the inherited mNeedReserveToNextConnection flag for this packet; what the flag
		// governs is decided by the base class.
		mNeedReserveToNextConnection = false;
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		SDPBaseSendPacket newPacket = new LogoutPacket();
		newPacket.copyRetryTime(this);
		return newPacket;
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (null != msgData) {
			printResponseInfo(msgData);
		}
	}

	@Override
	public void onSendFailed() {
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		UserAccess.LogoutRequest lgnRequest = UserAccess.LogoutRequest.newBuilder().build();
		// Reads the mSeq field directly, where the other packets here call getSeq().
		RequestMsg request = RequestMsg.newBuilder()
				.setMethodId(16386).setSeq(mSeq)
				.setData(lgnRequest.toByteString()).build();

		// No addTargets call, so the body carries only the request message and no resource URI.
		Body body = Body.newBuilder().addMsgs(request.toByteString()).build();
		return PacketHelper.genTransportByteStream(body.toByteArray());
	}

}
