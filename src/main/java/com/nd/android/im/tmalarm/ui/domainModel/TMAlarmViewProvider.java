package com.nd.android.im.tmalarm.ui.domainModel;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

/**
 * The views of the alarm component's business. Its alarms have no page of their own in the
 * alarm dialog (null: the dialog skips them) and no row in the business list; the request and
 * alarm detail screens (TMAlarm*DetailActivity) are not written yet, so the detail calls open
 * nothing.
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
    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {
    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {
    }
}
