package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request of the IM protocol. Every packet gets a sequence number that the server echoes in its
 * response; the response is handed to {@link #onServerResponse(MsgData)}, a timeout to
 * {@link #onSendFailed()}. A packet that has to be sent again is copied with
 * {@link #genNewPacketCopy()}, which gets a new sequence number.
 */
public abstract class SDPBaseSendPacket extends BaseSendPacket {

    private static final AtomicInteger SEQ_GENERATOR = new AtomicInteger(0);

    protected int mSeq;

    protected MessagePriority mPriority = MessagePriority.NORMAL;

    /**
     * Whether a packet still unsent when the connection drops is sent again on the next one.
     */
    protected boolean mNeedReserveToNextConnection = true;

    /**
     * Where the packet reports its results.
     */
    protected INotificationOperator mNotification;

    private long mWriteTime = 0;

    public SDPBaseSendPacket() {
        super();
        init();
    }

    /**
     * @param priority      priority of the packet
     * @param timeOutSpan   seconds to wait for the response
     * @param maxRetryTimes how often the packet may be sent again
     */
    public SDPBaseSendPacket(MessagePriority priority, int timeOutSpan, int maxRetryTimes) {
        super(timeOutSpan, maxRetryTimes);
        if (priority != null) {
            mPriority = priority;
        }
        init();
    }

    private void init() {
        mSeq = nextSeq();
        mNotification = TransportLayerFactory.getInstance().getNotificationOperator();
    }

    /**
     * Next sequence number, always positive.
     */
    public static int nextSeq() {
        int seq = SEQ_GENERATOR.incrementAndGet();
        if (seq <= 0) {
            SEQ_GENERATOR.set(1);
            seq = 1;
        }
        return seq;
    }

    public int getSeq() {
        return mSeq;
    }

    protected void setSeq(int seq) {
        mSeq = seq;
    }

    public MessagePriority getPriority() {
        return mPriority;
    }

    public boolean isNeedReserveToNextConnection() {
        return mNeedReserveToNextConnection;
    }

    public void setWriteTime(long writeTime) {
        mWriteTime = writeTime;
    }

    public long getWriteTime() {
        return mWriteTime;
    }

    /**
     * True when the packet was written and no response came within its timeout.
     */
    @Override
    public boolean isOverTime() {
        long start = mLocalSendTime > 0 ? mLocalSendTime : mWriteTime;
        return start > 0 && System.currentTimeMillis() - start > mOverTimeSpan;
    }

    /**
     * Takes over the retry count of the packet this one replaces.
     */
    public void copyRetryTime(SDPBaseSendPacket packet) {
        if (packet != null) {
            mRetryTimes = packet.mRetryTimes;
        }
    }

    /**
     * A copy to send again, with a new sequence number.
     */
    public abstract SDPBaseSendPacket genNewPacketCopy();

    /**
     * The server's response to this packet.
     */
    public abstract void onServerResponse(MsgData data);

    /**
     * No response came in time, or the packet could not be written.
     */
    public abstract void onSendFailed();

    protected void printPacketInfo() {
        TransportLogUtils.UploadLogW(getClass().getSimpleName(), "Packet Seq:" + mSeq);
    }

    protected void printResponseInfo(MsgData data) {
        PacketHelper.printMsgDataBriefInfo(getClass().getSimpleName(), data);
    }

    protected void printLog(String msg) {
        TransportLogUtils.UploadLogW(getClass().getSimpleName(), "Seq:" + mSeq + " " + msg);
    }
}
