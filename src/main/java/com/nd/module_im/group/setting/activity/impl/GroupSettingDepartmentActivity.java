/*
 * Settings screen for one group that offers a reduced set of options. The first block leaves out
 * the transfer-list item, and the fifth block is null rather than a list. The quit item depends on
 * the member's add type, and the owner item is suppressed. Launching works as on the other setting
 * screens, with the group id under "group_id".
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingDepartmentActivity extends GroupSettingBaseActivity {

    public GroupSettingDepartmentActivity() {
        // Never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    static public void startForResult(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupSettingDepartmentActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Opens only a group already in the local cache. Otherwise the miss is logged under the
     * chatLog tag and a toast is shown.
     */
    static public void start(Context context, long groupId) {
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(groupId) != null) {
            Intent intent = new Intent(context, GroupSettingDepartmentActivity.class);
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because there is
            // no current task to join.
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

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();
        addGroupMemberItem(items);
        addAddMemberItem(items);
        addGroupTransferItem(items);


        return items;
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> data) {
        // Returns null, not an empty list, so what this section shows depends on how the base
        // class treats a null block.
        return null;
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> data) {
        // mGroupMember is inherited and must be set before this hook runs. For example, add type 1
        // yields a one-item block, while add type 3 yields an empty one.
        List<IGroupSettingItem> items = new ArrayList<>();
        // No quit item for members with add type 3
        if (mGroupMember.getAddType() != 3) {
            items.add(new GroupSettingQuitGroupItem(this));
        }
        return items;
    }


    /**
     * Left empty on purpose: whenever the base class asks for the owner item, none is added on
     * this screen.
     */
    @Override
    protected void addGroupOwnerItem(List<IGroupSettingItem> items) {
    }
}
