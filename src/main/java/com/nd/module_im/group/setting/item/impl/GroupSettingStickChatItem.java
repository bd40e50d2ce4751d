package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;

/**
 * 置顶聊天: puts the group's conversation on top of the chat list, or takes it off.
 */
public class GroupSettingStickChatItem extends GroupSettingSwitchItem {

    public GroupSettingStickChatItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_stick_chat);
        mScSwitch.setCheckedFromCode(TopDisturbChatConfigHelper.isGroupStickTop(mGroupId));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!TopDisturbChatConfigHelper.setGroupStickTop(mGroupId, isChecked)) {
            // no conversation with the group yet: nothing to put on top
            mScSwitch.setCheckedFromCode(!isChecked);
            toast(R.string.im_chat_stick_chat_failed);
        }
    }

    @Override
    protected String getAction() {
        return "STICK";
    }
}
