package com.nd.android.im.tmalarm.ui.view.activity.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

/**
 * The alarm component's check page ("Alarm_Test"): the received alarms kept since the last sync,
 * one a line (business, id, status, remind time).
 */
public class AlarmTestActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AlarmTestActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder sb = new StringBuilder();
        for (IReceiveAlarm alarm : RemindManager.getInstance().getStorageService().getAll()) {
            sb.append(alarm.getBizCode()).append(' ').append(alarm.getAlarmID()).append(' ')
                    .append(alarm.getStatus()).append(' ').append(alarm.getRemindTime()).append('\n');
        }
        TextView text = new TextView(this);
        text.setText(sb);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
