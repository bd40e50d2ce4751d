package com.nd.android.im.remind.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;

/**
 * Woken by the system alarm that {@code AlarmEventFactory} set for an alarm ("ALARM_INFO": its
 * id): shows the alarm's dialog when the alarm is still kept.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";
    private static final String EXTRA_ALARM = "ALARM_INFO";

    @Override
    public void onReceive(Context context, Intent intent) {
        String alarmID = intent.getStringExtra(EXTRA_ALARM);
        if (alarmID == null) {
            alarmID = intent.getAction();
        }
        IReceiveAlarm alarm = alarmID == null ? null : RemindManager.getInstance().getReceiveAlarm(alarmID);
        if (alarm instanceof BaseReceiveAlarm) {
            AlarmDialogManager.INSTANCE.show(context, (BaseReceiveAlarm) alarm);
        } else {
            Log.w(TAG, "no alarm kept for " + alarmID);
        }
    }
}
