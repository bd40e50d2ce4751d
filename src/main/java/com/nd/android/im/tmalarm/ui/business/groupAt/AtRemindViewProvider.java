/*
 * Supplies the remind UI with views and texts for @-mention alarms. Running and background alarms
 * use the centred dialog page, screen-locked ones the bottom page. It offers no list item, list
 * title, add menu or detail screens, and its title string is also used by AtRemindBusiness as each
 * alarm's title.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.android.im.tmalarm.ui.business.groupAt.view.AtRemindDialog_Bottom;
import com.nd.android.im.tmalarm.ui.business.groupAt.view.AtRemindDialog_Center;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AtRemindViewProvider implements ITitledViewProvider {
    public AtRemindViewProvider(){
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context pContext) {
        // Null: no item view is provided for the business list.
        return null;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return AtRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return AtRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return AtRemindDialog_Bottom.class;
    }

    @Override
    public boolean isNeedShowSync(IAlarm pReceiveRunningAlarm) {
        // Returns true for every alarm.
        return true;
    }

    @Override
    public void showRemindRequestDetail(Context pContext, String pRemindId) {

    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarmId) {

    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmId) {

    }

    @Override
    public String getRemindListTitle(Context pContext) {
        return null;
    }

    @Override
    public boolean showAddMenu() {
        return false;
    }

    @Override
    public String getRemindTitle(Context pContext) {
        // Read by addNotify when it titles each new alarm.
        return pContext.getString(R.string.im_remind_at_remind);
    }
}
