/*
 * Action that tells the notification operator members logged into a conversation, passing their
 * ids and a member count.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]群组管理消息-群员登录
 */

public class ConvMemberLogin extends BaseNotificationAction {
    private String convId;
    private List<String> memberIds;
    /**
     * Kept apart from memberIds.size(); the count is passed as given and nothing makes it match
     * the list.
     */
    private int memberCount;

    public ConvMemberLogin(String convId, List<String> memberIds, int memberCount) {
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
        // A RemoteException is printed and dropped, so run does not report it.
        try {
            mNotificationOperator.onConvMemberLogin(convId, memberIds, memberCount);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
