/*
 * Tells the reminder UI how to present default reminders: which dialog class to show in each app
 * state, that sync status is shown for every alarm, and that no add menu appears. Both titles and
 * the list item view are returned as null, and all three detail callbacks do nothing.
 */
package com.nd.sdp.im.default_remind;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认提醒的自定义View提供者
 *
 */
public class DefaultRemindViewProvider implements ITitledViewProvider {

    public DefaultRemindViewProvider() {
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
    public boolean isNeedShowSync(IAlarm pAlarm) {
        // The alarm argument is never read, so the result is true for every alarm, null included.
        return true;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return DefaultRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return DefaultRemindDialog_Center.class;
    }

    /**
     * The locked-screen state alone gets the bottom dialog; the running and background states
     * share the centred one.
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return DefaultRemindDialog_Bottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        return null;
    }

    /**
     * This callback and the two after it are empty, so requests to open remind request, alarm or
     * server alarm details have no effect for this business.
     */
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
