/*
 * Settings row that opens the group's chat history. A click fires an event, then asks the IM SDK
 * for the conversation matching this group's id and the GROUP entity type. If one exists, it opens
 * ChatHistoryMsgActivity with that conversation's chatter URI and id.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * GroupSettingHistoryMsgItem
 *
 */

public class GroupSettingHistoryMsgItem extends GroupSettingSimpleItem {
    public GroupSettingHistoryMsgItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_view_history_msg);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_2", "聊天记录");
        // The SDK looks conversations up by a string id plus an entity type, so the numeric group
        // id is converted first.
        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
        // When no conversation is returned the click ends silently, with nothing shown to the
        // user.
        if(conversation != null){
            String conversationId = conversation.getConversationId();
            ChatHistoryMsgActivity.start(mActivity, conversation.getChatterURI(), conversationId, null);
        }
    }

    @Override
    protected String getAction() {
        return "HISTORY";
    }
}
