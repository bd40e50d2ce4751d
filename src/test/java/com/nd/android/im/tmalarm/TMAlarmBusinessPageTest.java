package com.nd.android.im.tmalarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.android.im.tmalarm.ui.view.activity.TMAlarmBusinessActivity;
import com.nd.android.im.tmalarm.ui.view.activity.TMAlarmDetailActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.RemindStandIn;
import standin.StandInServer;

/**
 * Alarms: after sign-in the remind component syncs the user's alarms from the stand-in remind
 * service; the alarm business page (opened by its address) shows the ringing ones, the finished
 * ones and those of the reminds he sent; a ringing one opened on its detail is finished on the server
 * and listed with the finished ones.
 */
@RunWith(RobolectricTestRunner.class)
public class TMAlarmBusinessPageTest {

    @Test
    public void alarmsAreListedByStateAndARingingOneOpenedIsFinished() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        RemindStandIn remind = RemindStandIn.install(server);
        pointRemindAt(server.baseUrl() + RemindStandIn.PATH);
        remind.addReceivedAlarm("e-run", TMAlarmBusiness.BIZ_CODE, 7, "Call back", "running");
        remind.addReceivedAlarm("e-done", TMAlarmBusiness.BIZ_CODE, 7, "Lunch", "finished");
        remind.addCreatedAlarm("e-sent", TMAlarmBusiness.BIZ_CODE, 8, "Send the file", "running");

        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.remindcomponent");
        MapScriptable login = new MapScriptable();
        login.put("uid", "7");
        component.loginEvent(login);
        for (int i = 0; i < 100 && !AlarmSynchronizer.getInstance().isSyncSuccess(); i++) {
            idle();
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/biz_list"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(TMAlarmBusinessActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TMAlarmBusinessActivity> controller = Robolectric.buildActivity(TMAlarmBusinessActivity.class, next).setup();
        TMAlarmBusinessActivity page = controller.get();
        RecyclerView rows = page.findViewById(R.id.rv_remind);
        List<String> expected = Arrays.asList(page.getString(R.string.alarm_list_running), "Call back",
                page.getString(R.string.alarm_list_finished), "Lunch",
                page.getString(R.string.alarm_list_created), "Send the file");
        for (int i = 0; i < 50 && !texts(rows).equals(expected); i++) {
            idle();
        }
        assertEquals(expected, texts(rows));

        rows.getChildAt(1).performClick();
        Intent detailIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(TMAlarmDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TMAlarmDetailActivity detail = Robolectric.buildActivity(TMAlarmDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_alarm_status);
        String done = detail.getString(R.string.alarm_detail_status_finished);
        for (int i = 0; i < 50 && !done.contentEquals(status.getText()); i++) {
            idle();
        }
        assertEquals("Call back", ((TextView) detail.findViewById(R.id.tv_alarm_content)).getText().toString());
        assertEquals(done, status.getText().toString());
        assertEquals("finished", remind.alarmStatus("e-run"));

        controller.pause().resume();
        List<String> after = Arrays.asList(page.getString(R.string.alarm_list_finished), "Lunch", "Call back",
                page.getString(R.string.alarm_list_created), "Send the file");
        for (int i = 0; i < 50 && !texts(rows).equals(after); i++) {
            idle();
        }
        assertEquals(after, texts(rows));
    }

    private static List<String> texts(RecyclerView rows) {
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.tv_remind_content);
            texts.add(title.getText().toString());
        }
        return texts;
    }

    private static void idle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    private static void pointRemindAt(String baseUrl) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.remindcomponent");
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get("com.nd.social.remindcomponent").put(BusinessConfig.REMIND_CONFIG_API_BASE_URL_API, baseUrl);
    }
}
