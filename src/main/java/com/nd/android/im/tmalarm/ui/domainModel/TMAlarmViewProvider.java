package com.nd.android.im.tmalarm.ui.domainModel;

import com.nd.android.im.tmalarm.ui.view.activity.TMAlarmDetailActivity;
import com.nd.android.im.tmalarm.ui.view.activity.TMAlarmUnProcessDetailActivity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

/**
 * The views of the alarm component's business. Its alarms have no page of their own in the
 * alarm dialog (null: the dialog skips them) and no row in the business list; a request opens
 * its page (TMAlarmUnProcessDetailActivity), an alarm the alarm detail (TMAlarmDetailActivity).
 */
public class TMAlarmViewProvider implements IViewProvider {

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return null;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return null;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return null;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        return null;
    }

    @Override
    public void showRemindRequestDetail(Context pContext, String pRemindID) {
        TMAlarmUnProcessDetailActivity.start(pContext, pRemindID);
    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {
        TMAlarmDetailActivity.start(pContext, pAlarm.getAlarmID());
    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {
        TMAlarmDetailActivity.start(pContext, pAlarmID);
    }
}
