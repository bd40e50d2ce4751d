/*
 * Reports the result of a chat-room logout. It carries only a success flag and a conversation id,
 * with no error code or message, and forwards both to onLogoutChatRoomConvResponse of the
 * inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LogoutChatRoomConvResponse extends BaseNotificationAction
{
    private boolean success;
    private String convId;

    public LogoutChatRoomConvResponse(boolean success, String convId) {
        this.success = success;
        this.convId = convId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed, not rethrown.
            mNotificationOperator.onLogoutChatRoomConvResponse(success, convId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
