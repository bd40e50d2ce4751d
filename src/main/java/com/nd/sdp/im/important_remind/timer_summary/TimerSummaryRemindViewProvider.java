/*
 * Tells the reminder framework how to present timed-summary reminders. The Center dialog is used
 * while the app is running or backgrounded, and the Bottom dialog when the screen is locked.
 * Titles and the business item view are null and the add menu is off. The three detail callbacks
 * are empty.
 */
package com.nd.sdp.im.important_remind.timer_summary;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 汇报进展问题的viewProvider
 */
public class TimerSummaryRemindViewProvider implements ITitledViewProvider {

    public TimerSummaryRemindViewProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getRemindListTitle(Context pContext) {
        return null;
    }

    @Override
    public String getRemindTitle(Context pContext) {
        return null;
    }

    @Override
    public boolean showAddMenu() {
        return false;
    }

    @Override
    public void showRemindRequestDetail(Context pContext, String pRemindID) {

    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {

    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {

    }

    /**
     * 是否需要显示同步状态
     */
    @Override
    public boolean isNeedShowSync(final IAlarm pAlarm) {
        // True for every alarm; the alarm argument is never read.
        return true;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        // Returns the dialog class, not an instance; the background state below uses the same
        // class.
        return TimerSummaryRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return TimerSummaryRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        // The lock screen is the one state that uses the Bottom dialog.
        return TimerSummaryRemindDialog_Bottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        // This business supplies no item view.
        return null;
    }
}
