/*
 * Settings row that opens the group role settings web page. A click fires an event, builds a URL
 * from the base address supplied by GroupFactory plus a path carrying the group id as gid, and
 * hands it to AppFactory.goPage.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;

/**
 * GroupSettingGroupRoleItem
 *
 */
@Keep
public class GroupSettingGroupRoleItem extends GroupSettingSimpleItem {

    public GroupSettingGroupRoleItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_role);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1", "群职位");
        //群职位设置入口
        String url = GroupFactory.getRoleSystemH5BaseUrl() + "/group/position/#/auth?gid=" + mGroupId;

        // The full URL is passed as is; for example, group 42 ends with
        // /group/position/#/auth?gid=42 after the GroupFactory base.
        AppFactory.instance().goPage(mContext, url);
    }

    @Override
    protected String getAction() {
        return "ROLE";
    }
}
