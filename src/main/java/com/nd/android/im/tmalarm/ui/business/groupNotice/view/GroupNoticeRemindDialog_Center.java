/*
 * Group notice reminder shown centered on the screen, differing from the base only in its layout.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice.view;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

/**
 * 有界面前，群公告提醒
 */

public class GroupNoticeRemindDialog_Center extends GroupNoticeRemindDialog_Base {
    public GroupNoticeRemindDialog_Center(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_alarm_pager_item_view_center_common;
    }
}
