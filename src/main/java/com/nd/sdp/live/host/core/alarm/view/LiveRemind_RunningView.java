package com.nd.sdp.live.host.core.alarm.view;

import android.content.Context;

import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.app.factory.goodquestion.R;

/**
 * The live reminder shown while the app runs: the common centered reminder page.
 */
public class LiveRemind_RunningView extends AlarmPagerItemView_Base {

    public LiveRemind_RunningView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_alarm_pager_item_view_center_common;
    }
}
