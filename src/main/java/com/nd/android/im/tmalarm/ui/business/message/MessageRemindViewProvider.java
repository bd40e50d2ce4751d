package com.nd.android.im.tmalarm.ui.business.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.android.im.tmalarm.ui.business.message.view.MessageRemindBusinessItemView;
import com.nd.android.im.tmalarm.ui.business.message.view.MessageRemindDialog_Bottom;
import com.nd.android.im.tmalarm.ui.business.message.view.MessageRemindDialog_Center;
import com.nd.app.factory.goodquestion.R;

/**
 * Chooses the views and titles for message reminders. The centered dialog is used while the app
 * runs or is in the background, and the bottom dialog on the lock screen. A dedicated item view
 * appears in the business list. getRemindTitle supplies the title that the long-click menu writes
 * into new reminder beans.
 */
public class MessageRemindViewProvider implements ITitledViewProvider {
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return MessageRemindDialog_Center.class;
    }

    /**
     * The background case reuses the centered dialog, the same view as the running case.
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return MessageRemindDialog_Center.class;
    }

    /**
     * On the lock screen the bottom-anchored dialog is used instead.
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return MessageRemindDialog_Bottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        return new MessageRemindBusinessItemView(context);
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
        return true;
    }

    @Override
    public String getRemindListTitle(Context pContext) {
        return pContext.getString(R.string.alarm_business_message_remind);
    }

    @Override
    public String getRemindTitle(Context pContext) {
        return pContext.getString(R.string.im_remind_message_remind);
    }

    @Override
    public boolean showAddMenu() {
        return true;
    }
}
