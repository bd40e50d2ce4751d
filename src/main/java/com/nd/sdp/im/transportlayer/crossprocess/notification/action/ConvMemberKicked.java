/*
 * Action that tells the notification operator a member was kicked from a conversation, identified
 * by conversation and member id.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]群组管理消息-群员被踢
 */
public class ConvMemberKicked extends BaseNotificationAction {
    /**
     * Neither id is checked for null or empty; both reach the operator as given.
     */
    private String convId;
    private String memberId;

    public ConvMemberKicked(String convId, String memberId) {
        super();

        this.convId = convId;
        this.memberId = memberId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // RemoteException is swallowed after printing.
        try {
            mNotificationOperator.onConvMemberKicked(convId, memberId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
