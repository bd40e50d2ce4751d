/*
 * Action that reports to the operator that fetching a conversation's messages failed, with a
 * timestamp and error code.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]获取会话消息失败
 */
public class GetConvMessageFailed extends BaseNotificationAction {

    private String convId;

    private long timestamp;

    /**
     * Error code is passed through as given; no code values are interpreted here.
     */
    private int errorCode;


    public GetConvMessageFailed(String convId, long time, int errorCode) {
        super();

        this.convId = convId;
        this.timestamp = time;
        this.errorCode = errorCode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and swallowed.
        try {
            mNotificationOperator.onGetConvMessageFailed(convId, timestamp, errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
