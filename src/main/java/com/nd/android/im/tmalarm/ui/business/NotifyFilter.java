/*
 * Decides whether a conversation or group may raise reminder notifications. isSupportNotify looks
 * the conversation up in the IM manager and rejects chat rooms and public-number chats. For group
 * chats it also requires a known group whose message policy is not Burn. isSupportGroupNotify maps
 * a group id to its conversation and delegates.
 */
package com.nd.android.im.tmalarm.ui.business;

import com.nd.android.im.remindview.utils.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class NotifyFilter {
    public NotifyFilter(){
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * Returns false for a null id or an unknown conversation; the result starts false and becomes
     * true only once the type checks pass.
     */
    public static boolean isSupportNotify(String pConversationId) {
        boolean isConversationSupport = false;
        IConversation conversation = null;
        if (pConversationId != null) {
            conversation = _IMManager.instance.getConversation(pConversationId);
        }
        if (conversation != null
                && (conversation.getEntityGroupTypeValue() != EntityGroupType.CHATROOM.getValue())
                && (conversation.getChatterEntity() != MessageEntity.PUBLIC_NUMBER)) {
            isConversationSupport = true;
            // Group chats get a second check: a group missing from my groups counts as
            // unsupported, as does one whose policy burns messages.
            if(conversation.getEntityGroupTypeValue()==EntityGroupType.GROUP.getValue()){
                final Group group = _IMManager.instance.getMyGroups().getGroupByConversationId(pConversationId);
                if(group==null||group.getMsgPolicy()== GroupMsgPolicy.Burn){
                    isConversationSupport = false;
                }
            }
        }
        return isConversationSupport;
    }

    /**
     * The string id goes through StringUtils.getLong before the local lookup; an unknown group
     * yields false without calling isSupportNotify.
     */
    public static boolean isSupportGroupNotify(String pGid){
        final Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(StringUtils.getLong(pGid));
        return group!=null&&isSupportNotify(group.getConvid());
    }


}
