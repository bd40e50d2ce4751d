package com.nd.android.im.tmalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.im.tmalarm.ui.business.groupAt.AtRemindBusiness;
import com.nd.android.im.tmalarm.ui.component.TMAlarmComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Alarms: the alarm component as the app factory created it at start answers the group-@ remind
 * switch events (kept in the user's alarm settings) and hands the remind service's auto-remind
 * changes on to the setting pages as one broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class TMAlarmComponentTest {

    private static final String GET = "EVENT_REMIND_COMPONENT_GET_REMIND";
    private static final String SET = "EVENT_REMIND_COMPONENT_SET_REMIND";

    @Test
    public void groupAtRemindSwitchesOffAndOnThroughTheComponentsEvents() {
        shadowOf(Looper.getMainLooper()).idle();
        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.alarmcomponent");
        assertTrue(component instanceof TMAlarmComponent);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(1, status(page));

        MapScriptable off = new MapScriptable();
        off.put("status", "0");
        AppFactory.instance().triggerEventSync(page, SET, off);
        assertEquals(0, status(page));
        assertEquals(false, AtRemindBusiness.getInstance().getGroupAtRemindEnable());

        MapScriptable on = new MapScriptable();
        on.put("status", "2");
        AppFactory.instance().triggerEventSync(page, SET, on);
        assertEquals(1, status(page));
    }

    @Test
    public void autoRemindChangesReachTheSettingPagesAsOneBroadcast() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final Intent[] got = new Intent[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent;
            }
        }, new IntentFilter("com.nd.android.im.remind.setting.update"));

        MapScriptable change = new MapScriptable();
        change.put("content", "{\"changes\":[{\"user_id\":\"7\",\"reminder_type\":\"sms\",\"enable\":true},"
                + "{\"user_id\":\"8\",\"reminder_type\":\"call\"}]}");
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(),
                "com.nd.social.remindcomponent/auto_remind_change", change);
        // the component takes the event on the factory's event executor
        for (int i = 0; i < 50 && got[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(got[0]);
        assertArrayEquals(new String[]{"7", "8"}, got[0].getStringArrayExtra("uid"));
        assertArrayEquals(new String[]{"sms", "call"}, got[0].getStringArrayExtra("type"));
        boolean[] enable = got[0].getBooleanArrayExtra("enable");
        assertEquals(2, enable.length);
        assertTrue(enable[0]);
        assertEquals(false, enable[1]);
    }

    private static int status(Context context) {
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(context, GET, new MapScriptable());
        return (Integer) answers[0].get("status");
    }
}
