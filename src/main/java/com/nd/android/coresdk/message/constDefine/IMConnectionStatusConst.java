/*
 * Maps the transport layer's connection status onto four int codes and adds a receiving state that
 * the transport layer does not have. A connected link counts as fully connected only after message
 * completion has finished; until then it reports that messages are still being received.
 */
package com.nd.android.coresdk.message.constDefine;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 连接层状态向icore协议里的状态转换，添加加载最新消息的状态
 */

public class IMConnectionStatusConst {

    public static final int CONNECT = 1;

    public static final int CONNECTING = 2;

    /** 正在接收离线消息 */
    public static final int RECEIVING = 3;

    /** 网络断开 */
    public static final int DISCONNECT = 4;

    public IMConnectionStatusConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Disconnected and any unmatched value both map to DISCONNECT. For example, Connected before
     * completion finishes gives 3, and after it finishes gives 1. A null status throws
     * NullPointerException at the switch.
     */
    public static int translateStatus(IMConnectionLayerStatus status) {
        int statusVal;

        ChatLog.d("IMConnectionStatus", "status:" + status);

        switch (status) {
            case Connecting:
                statusVal = CONNECTING;
                break;
            case Connected:
                // 连接成功但仍未获取完最新消息时，视为正在接收
                if (MessageCompleteManager.INSTANCE.isCompleteFinished()) {
                    statusVal = IMConnectionStatusConst.CONNECT;
                } else {
                    statusVal = RECEIVING;
                }
                break;
            case Disconnected:
            default:
                statusVal = DISCONNECT;
                break;
        }

        return statusVal;
    }

}
