package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * A request about one message.
 */
public abstract class SDPMessageSendPacket extends SDPBaseSendPacket {

    protected IMessage mMessage;

    public SDPMessageSendPacket(IMessage message) {
        super();
        setMessage(message);
    }

    public SDPMessageSendPacket(IMessage message, MessagePriority priority, int timeOutSpan, int maxRetryTimes) {
        super(priority, timeOutSpan, maxRetryTimes);
        setMessage(message);
    }

    private void setMessage(IMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("Message can not be null.");
        }
        mMessage = message;
    }

    public IMessage getMessage() {
        return mMessage;
    }

    @Override
    protected void printPacketInfo() {
        printLog(PacketHelper.getNormalMsgSummary(mMessage));
    }
}
