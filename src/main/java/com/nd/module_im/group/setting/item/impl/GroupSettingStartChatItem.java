package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingButtonItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 发起群聊: opens the group's chat (the IM component's chat page, type 2: a group).
 */
public class GroupSettingStartChatItem extends GroupSettingButtonItem {

    public GroupSettingStartChatItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mBtnAction.setText(R.string.im_chat_start_group_chat);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_2", "发起群聊");
        AppFactory.instance().getIApfPage().goPage(mContext, CompPage_Chat.PAGE_CHAT_ID + "?id=" + mGroupId + "&type=2");
    }

    @Override
    protected String getAction() {
        return "CHAT";
    }
}
