/*
 * Settings screen for one group that also relays activity results to its items. The launch helpers
 * store the group id under "group_id". The block hooks fill sections one, five and six from
 * base-class helpers. When a screen started from here returns, onActivityResult walks the blocks
 * in the inherited mBlockList. It hands the result to every item that implements
 * IOnActivityResultCallback, so the activity never has to track which item started the request.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.block.GroupSettingBlock;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingNormalActivity extends GroupSettingBaseActivity implements IOnActivityResultCallback {

    public GroupSettingNormalActivity() {
        // Never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Launches with request code 0, which is the requestCode later seen by onActivityResult, and
     * skips the local-cache check.
     */
    static public void startForResult(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupSettingNormalActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 0);
    }

    static public void start(Context context, long groupId) {
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(groupId) != null) {
            Intent intent = new Intent(context, GroupSettingNormalActivity.class);
            // The new-task flag is needed only when starting from the application context, which
            // has no task of its own.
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
        addAddMemberItem(items);
        addGroupTransferItem(items);


        // Unlike the department screen, this block ends with the transfer-list item after the
        // transfer item.
        addTransferListItem(items);

        return items;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();
        addInvitePolicyItem(items);

        return items;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<>();
        addQuitItem(items);
        addDismissItem(items);
        return items;
    }

    /**
     * Every callback item receives every result, not only the item that started the request. Items
     * therefore have to filter on requestCode themselves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<GroupSettingBlock> items = mBlockList;
        for (GroupSettingBlock block : items) {
            // Blocks with a null or empty item list are skipped, so the inner loop never iterates
            // a null list.
            if (block.getItems() == null || block.getItems().size() <= 0) {
                continue;
            }
            for (IGroupSettingItem item : block.getItems()) {
                if (item instanceof IOnActivityResultCallback) {
                    ((IOnActivityResultCallback)item).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
