package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 举报: reports the group through the report component's page (the screen makes this row only
 * while that component is in the app, {@code IMComConfig.isReportAvailable}).
 */
public class GroupSettingReportMsgItem extends GroupSettingSimpleItem {

    private static final String REPORT_PAGE = "cmp://com.nd.sdp.component.reportability/report";

    private final long mReportGroupId;

    public GroupSettingReportMsgItem(Activity activity, long groupId) {
        super(activity);
        mReportGroupId = groupId;
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_report);
    }

    @Override
    public void onClick(View view) {
        AppFactory.instance().getIApfPage().goPage(mContext,
                REPORT_PAGE + "?target_type=group&target_id=" + mReportGroupId);
    }

    @Override
    protected String getAction() {
        return "REPORT";
    }
}
