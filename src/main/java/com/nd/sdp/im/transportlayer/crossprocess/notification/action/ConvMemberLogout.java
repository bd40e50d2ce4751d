/*
 * Action that tells the notification operator members logged out of a conversation, with their ids
 * and a member count.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 *  [接口]群组管理消息-群员退出
 */
public class ConvMemberLogout extends BaseNotificationAction {

    private String convId;
    /**
     * The list reference is kept, not copied, so later changes by the caller show up when the
     * action runs.
     */
    private List<String> memberIds;
    private int memberCount;

    public ConvMemberLogout(String convId, List<String> memberIds, int memberCount) {
        super();

        this.convId = convId;
        this.memberIds = memberIds;
        this.memberCount = memberCount;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    protected void doAction() {
        // Remote failures are printed only.
        try {
            mNotificationOperator.onConvMemberLogout(convId, memberIds, memberCount);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
