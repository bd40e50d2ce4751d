/*
 * Supplies the TIMER_END business's views to the remind framework: the centre dialog while the app
 * is running or in the background, and the bottom dialog on the lock screen. Titles and the list
 * item view are null, the add menu is hidden, sync is shown for every alarm, and the three detail
 * hooks do nothing.
 */
package com.nd.sdp.im.important_remind.timer_end;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 视图提供者
 *
 */
public class TimerEndRemindViewProvider implements ITitledViewProvider {

    public TimerEndRemindViewProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getRemindListTitle(Context context) {
        return null;
    }

    @Override
    public boolean showAddMenu() {
        return false;
    }

    @Override
    public boolean isNeedShowSync(IAlarm alarm) {
        // Returns true for every alarm and ignores its argument.
        return true;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        return null;
    }

    @Override
    public void showRemindRequestDetail(Context context, String s) {

    }

    @Override
    public void showAlarmDetail(Context context, IAlarm alarm) {

    }

    @Override
    public void showAlarmServerDetail(Context context, String s) {

    }

    @Override
    public String getRemindTitle(Context context) {
        return null;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return TimerEndRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return TimerEndRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        // The bottom variant lays its buttons in a row through setBtnsH, while the centre variant
        // uses a column through setBtns.
        return TimerEndRemindDialog_Bottom.class;
    }
}
