/*
 * Tells the remind UI which dialog class shows a strong-remind alarm: the centered dialog while
 * the app runs or sits in the background, and the bottom dialog on the lock screen. It offers no
 * business item view, no detail screens, no list title and no add menu. It asks for sync to be
 * shown for every alarm.
 */
package com.nd.android.im.remind.msg.autoremind;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.android.im.remindview.view.dialog.StrongRemindDialogBottom;
import com.nd.android.im.remindview.view.dialog.StrongRemindDialogCenter;

public class StrongRemindViewProvider implements ITitledViewProvider {
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return StrongRemindDialogCenter.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return StrongRemindDialogCenter.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return StrongRemindDialogBottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        // Returns null, so no item view is offered for this business.
        return null;
    }

    /**
     * Left empty: opening a remind request detail does nothing for this business, and the two
     * alarm detail calls below do the same.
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

    @Override
    public String getRemindTitle(Context pContext) {
        // Returns a fixed literal rather than a localized resource.
        return "aaaaaaaaaaaaaaa";
    }

    @Override
    public boolean isNeedShowSync(IAlarm pAlarm) {
        return true;
    }

    @Override
    public String getRemindListTitle(Context pContext) {
        return null;
    }

    @Override
    public boolean showAddMenu() {
        return false;
    }
}
