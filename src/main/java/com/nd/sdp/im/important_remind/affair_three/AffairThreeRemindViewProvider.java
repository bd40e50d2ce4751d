/*
 * Supplies the AFFAIR_THREE_REMIND business's view choices to the reminder SDK. The center dialog
 * is used for the running and background states, and the bottom dialog when the screen is locked.
 * Both titles and the list item view are null, the add menu is off, sync is shown for every alarm,
 * and the three detail callbacks do nothing.
 */
package com.nd.sdp.im.important_remind.affair_three;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AffairThreeRemindViewProvider implements ITitledViewProvider {

    public AffairThreeRemindViewProvider() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getRemindListTitle(Context pContext) {
        // Both title getters return null for any context.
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
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {
    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {

    }

    @Override
    public boolean isNeedShowSync(IAlarm pAlarm) {
        // True regardless of the alarm passed in.
        return true;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        // Running and background share the center dialog; only the locked screen gets the bottom
        // one.
        return AffairThreeRemindDialog_Center.class;

    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return AffairThreeRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return AffairThreeRemindDialog_Bottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context pContext) {
        // No list item view is supplied for this business.
        return null;
    }

}
