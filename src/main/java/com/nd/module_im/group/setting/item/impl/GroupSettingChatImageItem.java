/*
 * Opens the list of images from this group's conversation when its settings row is tapped.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.chatImage.ChatImageListUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 聊天图片列表
 */
public class GroupSettingChatImageItem extends GroupSettingSimpleItem {
    public GroupSettingChatImageItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_image_list_title);
    }

    @Override
    public void onClick(View view) {
        // The conversation is looked up by the group id, as a string, with the group type. When no
        // conversation exists for the group, the tap does nothing.
        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);

        if (conversation != null){
            ChatImageListUtil.startChatImageListGroup(mContext, conversation.getConversationId(), 0);
        }
    }

    @Override
    protected String getAction() {
        return "IMAGE";
    }
}
