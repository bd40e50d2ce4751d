/*
 * Group notice reminder shown at the bottom of the screen, differing from the base only in its
 * layout.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice.view;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

/**
 * 锁屏下群公告弹出
 */

public class GroupNoticeRemindDialog_Bottom extends GroupNoticeRemindDialog_Base {

    public GroupNoticeRemindDialog_Bottom(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_alarm_pager_item_view_bottom_common;
    }
}
