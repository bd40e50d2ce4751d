/*
 * Handles the server's kicked-offline notice. If the notice names this client's own device id as
 * the kicker, the handler asks the listener to restart IM and stops. Otherwise, including when the
 * payload fails to parse, it logs the session info. Then, only if the packet belongs to the
 * current session, it informs the packet transport observer and the listener, raising a
 * TKickOffException before the kick-off callback.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.UserAccess;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TKickOffException;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 处理账号被踢下线 通知报文
 */
public class KickedOfflinePacketDispatchHandler extends BaseDispatchPacketHandler {

    private static final String logTag = KickedOfflinePacketDispatchHandler.class.getSimpleName();

    public KickedOfflinePacketDispatchHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceived(MsgData kickedOfflineData) {
        if (kickedOfflineData == null) {
            return;
        }

        try {

            UserAccess.KickedOfflineNotify notify = UserAccess.KickedOfflineNotify.parseFrom(kickedOfflineData.getData());
            if (null == notify) {
                return;
            }
            String kickerDeviceInfo = notify.getKickerDeviceInfo();

            IMLogger.d(logTag, "kickerDeviceInfo: " + kickerDeviceInfo);

            ILoginInfoProvider provider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
            // A kick issued from this same device is treated as a restart request rather than a
            // forced logout, so none of the session handling below runs.
            if ((null != provider) && (provider.getDeviceID().equals(kickerDeviceInfo))) {
                // 被当前设备踢下线
                IMLogger.d(logTag, "kicked by current device");

                mNotification.onNeedRestartIM();
                return;
            }

        } catch (InvalidProtocolBufferException e1) {
            // A parse failure falls through to the kick handling below, so a malformed notice is
            // handled like a kick from another device.
            e1.printStackTrace();
        }

        //被踢线日志记录与上报
        String sessionInfo = "Session Info:";
        // With a session object, its info string is both uploaded as an error log and appended.
        // Without one, only the session id is appended, giving "Session Info:" followed by that
        // id.
        if (kickedOfflineData.getSession() != null) {
            TransportLogUtils.UploadLogE(logTag, kickedOfflineData.getSession().getSessionInfo());
            sessionInfo += kickedOfflineData.getSession().getSessionInfo();
        } else {
            sessionInfo += kickedOfflineData.getSessionID();
        }

        // Only a kick for the current session reaches the observer and listener; a notice for any
        // other session stops after logging.
        if (PacketHelper.isCurrentSession(kickedOfflineData.getSessionID())) {
            //告诉包发送器，用户被踢下线了
            IPacketTransportObserver packetSendObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();
            if (null != packetSendObserver) {
                packetSendObserver.onKickOffByServer();
            }

            // Order here: the transport observer is told first, then the listener receives the
            // exception, then the brief info is printed, and onKickOffByServer comes last.
            TKickOffException e = new TKickOffException(sessionInfo);
            mNotification.onExceptionHappened(e);

            printServerDispatchBriefInfo(kickedOfflineData);
            mNotification.onKickOffByServer();
        }
    }
}
