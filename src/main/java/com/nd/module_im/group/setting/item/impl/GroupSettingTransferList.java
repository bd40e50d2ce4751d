package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingBaseItem;
import com.nd.module_im.group.setting.view.GroupRoleListView;

/**
 * The group's roles below the user's own, one row each with its holders
 * ({@link GroupSettingTransferItem}): a row opens the role's appoint screen.
 */
public class GroupSettingTransferList extends GroupSettingBaseItem {

    private GroupRoleListView mRoleList;

    public GroupSettingTransferList(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_role_list;
    }

    @Override
    protected void initView() {
        mRoleList = (GroupRoleListView) mItemView.findViewById(R.id.rv_group_roles);
    }

    @Override
    protected void initData() {
        mRoleList.setGroupId(mGroupId);
        mRoleList.refresh();
    }

    @Override
    public void onClick(android.view.View v) {
    }
}
