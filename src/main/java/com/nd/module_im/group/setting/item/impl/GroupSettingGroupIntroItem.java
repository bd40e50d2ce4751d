/*
 * Settings row for the group introduction: it only sets its label, and a click logs an analytics
 * event and opens the introduction screen for this group's id.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupShowIntroductionActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 设置群简介
 */
@Keep
public class GroupSettingGroupIntroItem extends GroupSettingSimpleItem {

    public GroupSettingGroupIntroItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getAction() {
        return "INTRO";
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_introduction);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群简介");
        // Started with the plain context, not for a result, so nothing comes back to this row.
        GroupShowIntroductionActivity.start(mContext, mGroupId);
    }
}
