/*
 * Routes group screens to big-group variants, registered as an IGroupModelProxy service. Each
 * entry point first decides whether the group or conversation is a big conversation by loading the
 * conversation by id and comparing its entity group value with BIG_CONV. When it is, the big-group
 * settings, chat fragment or history screen is used and true or a class is returned. Otherwise
 * false or null is returned and nothing is started.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.module_im.group.domainModel.IGroupModelProxy;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.bigconv.view.fragment.BigGroupHistoryFragment;
import com.nd.sdp.im.bigconv.view.fragment.ChatFragment_BigGroup;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 大群IM处理类
 */
@Service(IGroupModelProxy.class)
@Keep
public class BigGroupModel implements IGroupModelProxy {

    public BigGroupModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean enterChatUI(Context pContext, Group pGroup) {
        // Chat entry is never handled here; callers always get false.
        return false;
    }

    @Override
    public boolean enterSettingUI(Context pContext, Group pGroup) {
        // Returns true even if start then finds no locally stored group and only shows a toast.
        boolean isBigGroup = isBigGroup(pGroup);
        if (isBigGroup) {
            GroupSettingBigGroupActivity.start(pContext, pGroup.getGid());
        }
        return isBigGroup;
    }

    @Override
    public boolean enterSettingUIForResult(Activity pActivity, Group pGroup) {
        boolean isBigGroup = isBigGroup(pGroup);
        if (isBigGroup) {
            GroupSettingBigGroupActivity.startForResult(pActivity, pGroup.getGid());
        }
        return isBigGroup;
    }

    /**
     * 获取chatfragment的class
     * @return 获取chat fragment，是logicfragment的子类
     *  @param pGroup
     */
    @Override
    public Class<?> getChatFragmentClass(Group pGroup) {
        boolean isBigGroup = isBigGroup(pGroup);
        // Null for any group that is not a big group.
        return isBigGroup ? ChatFragment_BigGroup.class : null;
    }

    @Override
    public boolean enterAtActivity(Activity pContext, long pGid, int pRequestCode) {
        boolean isAt = false;
        // Only a locally stored group can count, and nothing is started; the result just tells
        // whether the group is a big group.
        Group group = MyGroups.getInstance().getLocalGroupByGid(pGid);
        if (group != null) {
            isAt = isBigGroup(group);
        }
        return isAt;
    }

    /**
     * 打开历史纪录Activity
     * @param chatterUri 对方Uri，fragment处理
     */
    @Override
    public boolean enterHistoryActivity(Activity context, String chatterUri, String conversationId, ISDPMessage msg) {
        // Checks the conversation id directly, without loading a group.
        boolean isBigGroup = isBigGroupConversation(conversationId);
        if (isBigGroup) {
            ChatHistoryMsgActivity.start(context, chatterUri, conversationId, msg, BigGroupHistoryFragment.class);
            return true;
        }
        return false;
    }

    /**
     * 是否是大群
     *
     * @param pGroup 群信息
     * @return true为大群
     */
    public static boolean isBigGroup(Group pGroup) {
        // A null group is never treated as a big group.
        return pGroup != null && isBigGroupConversation(pGroup.getConvid());
    }

    /**
     * 是否是大群会话
     *
     * @param pConvId 会话ID
     * @return true为大群会话
     */
    private static boolean isBigGroupConversation(String pConvId) {
        IConversation conversation = IMSDKConversationUtils.getConversation(pConvId);
        // conv为空提交BUG
        if (conversation == null) {
            // A missing conversation is reported with error code 0 and counts as not big.
            String msg = "get conversation from group error";
            ErrorUtils.uploadError("BIG_CONVERSATION", 0, msg, new Throwable(msg));
        } else {
            // Assumes the conversation is a ConversationImpl to reach its bean's entity group
            // value.
            if (((ConversationImpl) conversation).getBean().getEntityGroupValue() == EntityGroupType.BIG_CONV.getValue())
                return true;
        }
        return false;
    }
}
