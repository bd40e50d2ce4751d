/*
 * Settings screen for one group with a small, fixed set of items. Block one holds the member item,
 * and block two holds the number, name and avatar items. Block five has no items, and block six
 * has only the quit item. Editing rights come from the inherited mRoleInfo: the name and avatar
 * items take their operable flag from whether the role may edit group info. The number item is
 * left as constructed. The launch helpers store the group id under "group_id", and the plain
 * launch refuses groups missing from the local cache.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingRecommendActivity extends GroupSettingBaseActivity {

    public GroupSettingRecommendActivity() {
        // Never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Unlike start, this does no local-cache check before launching, and it uses request code 0.
     */
    static public void startForResult(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupSettingRecommendActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 0);
    }

    static public void start(Context context, long groupId) {
        // A group not found locally is not opened; the miss is logged and the user sees a
        // not-found toast.
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(groupId) != null) {
            Intent intent = new Intent(context, GroupSettingRecommendActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when the application context starts an activity,
            // because it has no task to join.
            if(context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", groupId);
            context.startActivity(intent);
        } else {
            Logger.d("chatLog", "group is disappeared:" + groupId);
            ToastUtils.display(context, IMGlobalVariable.getContext().getString(R.string.im_chat_not_found_group_detail));
        }
    }

    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();

        addGroupMemberItem(items);

        return items;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();

        IGroupSettingItem groupNumberItem = new GroupSettingGroupNumberItem(this);
        items.add(groupNumberItem);

        IGroupSettingItem groupNameItem = new GroupSettingGroupNameItem(this);
        // mRoleInfo must already be set by the base class. The same isAllowEditInfo answer is
        // applied to both the name and avatar items.
        groupNameItem.setOperable(mRoleInfo.isAllowEditInfo());
        items.add(groupNameItem);

        IGroupSettingItem groupAvatarItem = new GroupSettingGroupAvatarItem(this);
        groupAvatarItem.setOperable(mRoleInfo.isAllowEditInfo());
        items.add(groupAvatarItem);


        return items;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> data) {
        // Returns an empty list rather than null, unlike the department screen, so this section
        // gets no items.
        return new ArrayList<IGroupSettingItem>();
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();

        // Only quit is offered here; no dismiss item is added on this screen.
        addQuitItem(items);

        return items;
    }

}
