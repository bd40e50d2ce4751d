/*
 * Settings screen for one group, assembled from the base settings activity's block hooks. Each
 * generateBlock…Data override returns the items for one section, and the base activity decides
 * when to call them and how to show them. Two static entry points open the screen with the group
 * id stored under the "group_id" extra: one for a result, and one plain launch that first checks
 * the group is in the local cache. The data map passed to each hook is not read here, so the item
 * lists depend only on the base-class helpers and on desktop-shortcut support.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStartChatItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingBurnMsgActivity extends GroupSettingBaseActivity {

    public GroupSettingBurnMsgActivity() {
        // Never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Launches with request code 0 and without the local-cache check that start performs.
     */
    public static void startForResult(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupSettingBurnMsgActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Looks the group up in the local cache first. When it is missing, nothing is started; the
     * miss is logged and a not-found toast is shown instead.
     */
    public static void start(Context context, long groupId) {
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(groupId) != null) {
            Intent intent = new Intent(context, GroupSettingBurnMsgActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context. When the caller passed the application context itself, the flag is added;
            // an Activity context keeps the screen in its current task.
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
        addTransferListItem(items);

        return items;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> data) {
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();

        items.add(new GroupSettingStartChatItem(this));

        items.add(new GroupSettingClearHistoryMsgItem(this));

        // The shortcut item appears only where the chat component reports desktop shortcuts as
        // supported, so this block holds two or three items.
        if (CompPage_Chat.isSupportAddToDesktop()) {
            items.add(new GroupSettingShortCutItem(this));
        }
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
        List<IGroupSettingItem> items = new ArrayList<IGroupSettingItem>();
        // Quit is asked for before dismiss, so whichever of the two the helpers add, quit comes
        // first.
        addQuitItem(items);
        addDismissItem(items);
        return items;
    }
}
