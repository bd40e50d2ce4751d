/*
 * Listens to IM message events and keeps AtRemindBusiness's @-mention notices in step with
 * received and recalled messages. A received message is added and a recalled one removed, but only
 * while group @-reminders are enabled and checkIsNeedNotify accepts the message. Both paths share
 * that same filter, so removal targets the same kind of message that addition does. Connection,
 * offline, send and delete events are ignored.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;

/**
 * 群新消息监听
 */
@Keep
@Service(IIMObserver.class)
public class GroupMessageObserver implements IIMObserver {

    private static final String TAG = "REMIND_BUSINESS_At_msg";

    public GroupMessageObserver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus pIMConnectionStatus) {

    }

    @Override
    public void onForceOffLine() {

    }

    @Override
    public void onMessageSend(ISDPMessage pISDPMessage) {

    }

    @Override
    public void onMessageReceived(ISDPMessage pISDPMessage) {
        // The enable flag is checked first, so nothing is queued while the feature is off.
        if(!AtRemindBusiness.getInstance().getGroupAtRemindEnable()){
            return ;
        }
        if(checkIsNeedNotify(pISDPMessage)){
            AtRemindBusiness.getInstance().addNotify(pISDPMessage);
        }
    }

    @Override
    public void onMessageDeleted(ISDPMessage pISDPMessage, String s) {

    }

    @Override
    public void onMessageRecalled(ISDPMessage pISDPMessage) {
        // 撤回 消息后，若在通知中则移除通知
        if(!AtRemindBusiness.getInstance().getGroupAtRemindEnable()){
            return ;
        }
        // A recalled message goes through the same filter as on receipt. A recalled message that
        // is already marked read is therefore not removed here.
        if(checkIsNeedNotify(pISDPMessage)){
            AtRemindBusiness.getInstance().removeNotify(pISDPMessage);
        }
    }
    /**
     * A message qualifies only if it is non-null, unread, belongs to a group conversation and
     * carries an @ header aimed at the current user; a group message with no @ header returns
     * false.
     */
    private boolean checkIsNeedNotify(ISDPMessage message){
        if(message != null && !message.isRead() && message.getEntityGroupType() == EntityGroupType.GROUP){
            MessageHeader_At at = message.getHeader(MessageHeader_At.class);
            if(at != null && at.isAtMe()){
                return true;
            }
        }
        return false;
    }
}
