/*
 * Action that hands fetched messages for a conversation to the operator's response callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]获取会话消息
 */

public class GetConvMessageResponse extends BaseNotificationAction{

    private String convId;

    /**
     * Stored by reference and forwarded unchecked, so null or empty reaches the operator as is.
     */
    private List<SDPConvMessage> messages;

    public GetConvMessageResponse(String convId, List<SDPConvMessage> messages) {
        super();

        this.convId = convId;
        this.messages = messages;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    protected void doAction() {
        // Remote errors stop here after printing, so run does not report them.
        try {
            mNotificationOperator.onGetConvMessageResponse(convId, messages);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
