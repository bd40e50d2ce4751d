package com.nd.sdp.im.transportlayer.innnerManager;

import android.util.SparseArray;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.container.IAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IPendingPacketPool;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMemberKickedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMemberLoginDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMemberLogoutDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMsgBatchArrivedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMsgDeliveredDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMsgReadDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvofflineArrivedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.IDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.InboxMsgArrivedBatchDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.InboxMsgArrivedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.KickedOfflinePacketDispatchHandler;
import com.nd.sdp.im.transportlayer.packet.receive.PartnerReadCursorDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Routes received packets and keeps track of sent ones. A response (operation 2) goes to the
 * packet that waits for its sequence number; a request from the server (operation 1) goes to the
 * handler of its method id. Written packets that want an answer wait in the acking pool; overdue
 * ones are sent again until their retries are used up; packets that could not be written wait in
 * the pending pool for the next login.
 */
public class DefaultPacketTransportObserver implements IPacketTransportObserver {

    private static final String TAG = "PacketTransportObserver";

    /** Server notifications by method id. */
    public static final int NOTIFY_KICKED_OFFLINE = 16400;
    public static final int NOTIFY_INBOX_MSG_ARRIVED = 20480;
    public static final int NOTIFY_INBOX_MSG_ARRIVED_BATCH = 20481;
    public static final int NOTIFY_CONV_MSG_BATCH_ARRIVED = 28752;
    public static final int NOTIFY_CONV_MSG_READ = 28753;
    public static final int NOTIFY_CONV_MSG_DELIVERED = 28754;
    public static final int NOTIFY_PARTNER_READ_CURSOR = 28755;
    public static final int NOTIFY_CONV_OFFLINE_ARRIVED = 28756;
    public static final int NOTIFY_CONV_MEMBER_LOGIN = 28944;
    public static final int NOTIFY_CONV_MEMBER_LOGOUT = 28945;
    public static final int NOTIFY_CONV_MEMBER_KICKED = 28946;

    private final SparseArray<IDispatchPacketHandler> handlers = new SparseArray<>();

    private IDispatchPacketHandler handler(int methodId) {
        synchronized (handlers) {
            if (handlers.size() == 0) {
                handlers.put(NOTIFY_KICKED_OFFLINE, new KickedOfflinePacketDispatchHandler());
                handlers.put(NOTIFY_INBOX_MSG_ARRIVED, new InboxMsgArrivedDispatchPacketHandler());
                handlers.put(NOTIFY_INBOX_MSG_ARRIVED_BATCH, new InboxMsgArrivedBatchDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_MSG_BATCH_ARRIVED, new ConvMsgBatchArrivedDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_MSG_READ, new ConvMsgReadDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_MSG_DELIVERED, new ConvMsgDeliveredDispatchPacketHandler());
                handlers.put(NOTIFY_PARTNER_READ_CURSOR, new PartnerReadCursorDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_OFFLINE_ARRIVED, new ConvofflineArrivedDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_MEMBER_LOGIN, new ConvMemberLoginDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_MEMBER_LOGOUT, new ConvMemberLogoutDispatchPacketHandler());
                handlers.put(NOTIFY_CONV_MEMBER_KICKED, new ConvMemberKickedDispatchPacketHandler());
            }
            return handlers.get(methodId);
        }
    }

    private IAckingPacketPool acking() {
        return TransportLayerInnerFactory.getInstance().getAckingPacketPool();
    }

    private IPendingPacketPool pending() {
        return TransportLayerInnerFactory.getInstance().getPendingPacketPool();
    }

    @Override
    public void onPacketReceived(MsgData data) {
        if (data == null) {
            return;
        }
        if (data.getOp() == MsgData.OP_RESPONSE) {
            SDPBaseSendPacket packet = acking().removePacketBySeq(data.getSeq());
            if (packet == null) {
                TransportLogUtils.UploadLogW(TAG, "No packet waits for response seq:" + data.getSeq());
                return;
            }
            packet.onServerResponse(data);
        } else if (data.getOp() == MsgData.OP_REQUEST) {
            IDispatchPacketHandler handler = handler(data.getMethodId());
            if (handler == null) {
                TransportLogUtils.UploadLogW(TAG, "No handler for method:" + data.getMethodId());
                return;
            }
            handler.onReceived(data);
        }
    }

    @Override
    public void onPacketSendFinish(SDPBaseSendPacket packet) {
        if (packet != null && packet.isNeedAck()) {
            acking().addNewPacket(packet);
            TransportLayerInnerFactory.getInstance().getCheckPacketOvertTimeExecutor().checkPacketOverTime();
        }
    }

    @Override
    public void onPacketSendFailed(SDPBaseSendPacket packet) {
        if (packet == null) {
            return;
        }
        acking().removePacketBySeq(packet.getSeq());
        if (packet.isNeedReserveToNextConnection()) {
            pending().pushPacket(packet);
        } else {
            packet.onSendFailed();
        }
    }

    @Override
    public void onPacketSendOverTime(SDPBaseSendPacket packet) {
        if (packet == null) {
            return;
        }
        acking().removePacketBySeq(packet.getSeq());
        if (packet.getRetryTimes() < packet.getMaxRetryTimes()) {
            TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet.genNewPacketCopy());
        } else {
            packet.onSendFailed();
        }
    }

    /**
     * Sends what waited for the connection.
     */
    @Override
    public void onTransportEstablished() {
        SDPBaseSendPacket packet;
        while ((packet = pending().popPacket()) != null) {
            TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet.genNewPacketCopy());
        }
    }

    /**
     * Packets still waiting for an answer go back to the pending pool (or fail).
     */
    @Override
    public void onTransportClosedUnexpectly() {
        SDPBaseSendPacket packet;
        while ((packet = acking().popPacket()) != null) {
            if (packet.isNeedReserveToNextConnection()) {
                pending().pushPacket(packet);
            } else {
                packet.onSendFailed();
            }
        }
        TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
    }

    @Override
    public void onTransportNormalShutdown() {
        acking().clear();
        pending().clear();
    }

    @Override
    public void onLoginException() {
        acking().clear();
    }

    @Override
    public void onLoginOvertime() {
        TransportLogUtils.UploadLogE(TAG, "login overtime");
    }

    @Override
    public void onKickOffByServer() {
        TransportLayerInnerFactory.getInstance().getConnectionOperator().onKickOffByServer();
        acking().clear();
        pending().clear();
    }
}
