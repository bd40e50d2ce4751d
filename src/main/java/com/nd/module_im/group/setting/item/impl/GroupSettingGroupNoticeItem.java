/*
 * Settings row for the group notice. initData puts the notice label on the inherited label view. A
 * click fires an EventAspect event under IM_group_set_1, then opens GroupShowNoticeActivity for
 * the group in mGroupId. getAction returns NOTICE as this row's key.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupShowNoticeActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * GroupSettingGroupNoticeItem
 *
 */
@Keep
public class GroupSettingGroupNoticeItem extends GroupSettingSimpleItem {

    public GroupSettingGroupNoticeItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_notice);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1", "群公告");
        // The event is fired before the activity starts, so it is sent even if the notice screen
        // fails to open.
        GroupShowNoticeActivity.start(mContext, mGroupId);
    }

    @Override
    protected String getAction() {
        return "NOTICE";
    }
}
