/*
 * Action that delivers the read-state response for a burn-after-reading message, with a code and
 * reason, to the notification operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]阅后即焚消息已读状态
 */
public class BurnMessageResponse extends BaseMessageNotificationAction {

    /**
     * Code and reason are passed through unchanged; reason may be null since nothing checks it.
     */
    private int code;
    private String reason;

    public BurnMessageResponse(BaseSdpMessage message, int code, String reason) {
        super(message);

        this.code = code;
        this.reason = reason;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Only RemoteException is caught here; anything else reaches run.
        try {
            mNotificationOperator.onBurnMessageResponse(mMessage, code, reason);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
