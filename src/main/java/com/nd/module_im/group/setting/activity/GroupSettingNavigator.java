/*
 * Opens the settings screen for a group chosen by id, picking the screen from the locally cached
 * group. Each entry point looks the group up in the local group list and shows a "group does not
 * exist" toast when the lookup fails. Groups with the burn message policy go to the dedicated
 * burn-message settings activity. Every other group is handed to its domain model, and a
 * normal-group model is built when the factory returns none. The for-result entry point does the
 * same, but the caller receives a result.
 */
package com.nd.module_im.group.setting.activity;

import android.app.Activity;
import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.group.setting.activity.impl.GroupSettingBurnMsgActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

public class GroupSettingNavigator {

    public GroupSettingNavigator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns without any toast when context is null or gid is zero or negative.
     */
    public static void openGroupSetting(Context context, long gid) {
        if (context != null && gid > 0) {
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
            if(group == null) {
                showGroupNotExist(context);
                return;
            }
            if(group.getMsgPolicy() == GroupMsgPolicy.Burn) {
                GroupSettingBurnMsgActivity.start(context, gid);
            } else {
                // A model the factory already has for this id is used in preference to building a
                // new one.
                IGroupModel groupModel = GroupModelFactory.getInstance().getModel(gid);
                if(groupModel == null) {
                    // The fallback model is built from the group found in the local lookup above.
                    groupModel = new NormalGroupModel(group);
                }
                groupModel.enterSettingUI(context);
            }
        }
    }

    /**
     * Repeats openGroupSetting step for step: same guards, same lookup and same branching.
     */
    public static void openGroupSettingCompat(Context context, long gid) {
        if (context != null && gid > 0) {
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
            if(group == null) {
                showGroupNotExist(context);
                return;
            }
            if(group.getMsgPolicy() == GroupMsgPolicy.Burn) {
                GroupSettingBurnMsgActivity.start(context, gid);
            } else {
                IGroupModel groupModel = GroupModelFactory.getInstance().getModel(gid);
                if(groupModel == null) {
                    groupModel = new NormalGroupModel(group);
                }
                groupModel.enterSettingUI(context);
            }
        }
    }

    /**
     * Takes an Activity rather than a Context because both branches start their screen for a
     * result that comes back to this activity.
     */
    public static void openGroupSettingForResult(Activity activity, long gid) {
        if (activity != null && gid > 0) {
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
            if(group == null) {
                showGroupNotExist(activity);
                return;
            }
            if(group.getMsgPolicy() == GroupMsgPolicy.Burn) {
                GroupSettingBurnMsgActivity.startForResult(activity, gid);
            } else {
                IGroupModel groupModel = GroupModelFactory.getInstance().getModel(gid);
                if(groupModel == null) {
                    groupModel = new NormalGroupModel(group);
                }
                groupModel.enterSettingUIForResult(activity);
            }
        }
    }

    /**
     * Shared by all three entry points when the local lookup returns no group.
     */
    public static void showGroupNotExist(Context context) {
        ToastUtils.display(context, R.string.im_chat_group_is_not_exist);
    }

}
