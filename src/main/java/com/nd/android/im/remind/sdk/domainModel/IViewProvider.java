package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

/**
 * The views of a remind business: its row in the business list, the alarm page for each screen
 * state (app running, in the background, screen locked; null: not shown there) and its detail
 * pages.
 */
public interface IViewProvider {

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running();

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background();

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked();

    AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context);

    void showRemindRequestDetail(Context pContext, String pRemindID);

    void showAlarmDetail(Context pContext, IAlarm pAlarm);

    void showAlarmServerDetail(Context pContext, String pAlarmID);
}
