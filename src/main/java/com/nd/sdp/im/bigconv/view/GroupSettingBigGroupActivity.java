/*
 * Settings screen for big groups, built on the department group settings but with the add-member
 * and report items left out. start opens it only when the group is stored locally, and otherwise
 * shows a not-found toast. startForResult opens it without that check, using request code 0. Both
 * pass the id in the "group_id" extra.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.impl.GroupSettingDepartmentActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

public class GroupSettingBigGroupActivity extends GroupSettingDepartmentActivity {

    public GroupSettingBigGroupActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void startForResult(Activity context, long groupId) {
        Intent intent = new Intent(context, GroupSettingBigGroupActivity.class);
        intent.putExtra("group_id", groupId);
        // Request code 0 is fixed, so callers tell this result apart by their own handling.
        context.startActivityForResult(intent, 0);
    }

    public static void start(Context context, long groupId) {
        Group group = MyGroups.getInstance().getLocalGroupByGid(groupId);
        if (group != null) {
            Intent intent = new Intent(context, GroupSettingBigGroupActivity.class);
            // Only the application context itself gets FLAG_ACTIVITY_NEW_TASK; other non-activity
            // contexts are started without it.
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", groupId);
            context.startActivity(intent);
        } else {
            Logger.d("chatLog", "group is disappeared:" + groupId);
            // The message text is resolved through the global context, while the toast is shown
            // with the caller's context.
            ToastUtils.display(context, IMGlobalVariable.getContext().getString(R.string.im_chat_not_found_group_detail));
        }
    }


    /**
     * 大群无添加成员
     */
    @Override
    protected void addAddMemberItem(@NonNull List<IGroupSettingItem> pItemList) {

    }

    /**
     * 大群无举报
     */
    @Override
    protected void addReportMsgItem(@NonNull List<IGroupSettingItem> pItemList) {

    }

    @Override
    protected void addGetHistoryMsgItem(@NonNull List<IGroupSettingItem> pItemList) {
        // Keeps the parent's history item unchanged.
        super.addGetHistoryMsgItem(pItemList);
    }



}
