package com.nd.module_im.group.roles.select;

import android.app.Activity;

import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * "Start a group chat": once the members are chosen, the group creation's steps begin with them
 * (the first, the create group page, reports back under the member page's request code). No role
 * template page is in the sources, so the role template id stays unset and the group service uses
 * its default one.
 */
public class RoleTemplateSelectAction implements SelectMemberActivity.Action {

    @Override
    public void select(Activity activity, ArrayList<String> ids, int requestCode) {
        Map<String, Serializable> params = new HashMap<>();
        params.put("next_step", 0);
        params.put("group_tag", GroupTag.GROUP.getValue());
        ICreateGroupSubAction action = CreateGroupSubActionFactory.getNext(params, GroupTag.GROUP.getValue());
        if (action == null) {
            return;
        }
        try {
            action.onAction(activity, ids, params, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.display(activity, e.getMessage());
        }
    }

    @Override
    public boolean isExcuteOnSubActivityResult() {
        return false;
    }
}
