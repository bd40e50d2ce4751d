/*
 * Opens the group's advertising board from its settings row, taking a route chosen by the member's
 * role rights; @Keep keeps the class through code shrinking.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 群广告板
 */
@Keep
public class GroupSettingGroupAdItem extends GroupSettingSimpleItem {

    public GroupSettingGroupAdItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_ad);
    }

    @Override
    public void onClick(View view) {
        // Delete rights are checked first, so a member with both rights goes straight to the board
        // page. A member with only operate rights gets a dialog instead, and a member with neither
        // sees nothing happen.
        if (mRoleInfo.isAllowDeleteGroupAD()) {
            jumpToGroupAd();
        } else if (mRoleInfo.isAllowOperateGroupAD()) {
            gotoGroupAd();
        }
    }

    private void jumpToGroupAd() {
        // com.nd.social.group-advertise
        String url = "cmp://com.nd.social.group-advertise/groupad_main_page?gid=" + mGroupId;
        AppFactory.instance().goPage(mContext, url);
    }

    /**
     * Asks for confirmation before routing to an app list page. Either button closes the dialog,
     * and only the positive one navigates.
     */
    private void gotoGroupAd() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_enter_group_ad_remind)
                .content(R.string.im_chat_enter_group_ad)
                .positiveText(R.string.im_chat_enter)
                .negativeText(R.string.im_chat_button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        AppFactory.instance().goPage(mContext, "cmp://com.nd.social.appbox/appboxList");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected String getAction() {
        return "AD";
    }
}
