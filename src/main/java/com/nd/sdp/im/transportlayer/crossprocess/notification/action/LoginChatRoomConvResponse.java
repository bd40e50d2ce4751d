/*
 * Reports the outcome of logging into a chat-room conversation. The success flag, conversation id,
 * error code and message are stored as given and passed in that order to
 * onLoginChatRoomConvResponse of the inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoginChatRoomConvResponse extends BaseNotificationAction
{
    private boolean success;
    private String convId;
    private int errorCode;
    private String message;

    /**
     * No check ties errorCode or message to success, so all four values are forwarded in any
     * combination, including a null message.
     */
    public LoginChatRoomConvResponse(boolean success, String convId, int errorCode, String message) {
        this.success = success;
        this.convId = convId;
        this.errorCode = errorCode;
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed only.
            mNotificationOperator.onLoginChatRoomConvResponse(success, convId, errorCode, message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
