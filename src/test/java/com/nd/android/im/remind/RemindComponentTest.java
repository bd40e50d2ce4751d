package com.nd.android.im.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.appFactory.RemindComponent;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.android.im.remindview.activity.remindList.RemindListActivity;
import com.nd.android.im.tmalarm.ui.business.message.view.MessageRemindBusinessItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * Reminders: the remind component as the app factory created it at start, its business list page
 * opened by URI (with the businesses the retrievers register; message reminds open their list),
 * and the server's alarm JSON read into the alarm the dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindComponentTest {

    @Test
    public void businessListPageOpensFromTheComponentTheFrameworkCreated() {
        shadowOf(Looper.getMainLooper()).idle();
        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.remindcomponent");
        assertTrue(component instanceof RemindComponent);

        // the page router sends a signed-out user to the login page first; the component opens
        // the page as the router does after login
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/typeList"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AlarmBusinessListActivity.class.getName(), next.getComponent().getClassName());

        AlarmBusinessListActivity list = Robolectric.buildActivity(AlarmBusinessListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertEquals(list.getString(R.string.remind_title), toolbar.getTitle().toString());
        RecyclerView businesses = list.findViewById(R.id.rv_business);
        assertNotNull(businesses.getAdapter());
    }

    @Test
    public void businessListShowsTheRetrievedBusinessesAndMessageRemindsOpenTheirList() {
        shadowOf(Looper.getMainLooper()).idle();
        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.remindcomponent");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/typeList"));
        Intent next = shadowOf(from).getNextStartedActivity();
        AlarmBusinessListActivity list = Robolectric.buildActivity(AlarmBusinessListActivity.class, next).setup().get();
        RecyclerView businesses = list.findViewById(R.id.rv_business);
        MessageRemindBusinessItemView messageRow = null;
        for (int i = 0; i < 50 && messageRow == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            businesses.measure(1080, 1920);
            businesses.layout(0, 0, 1080, 1920);
            for (int c = 0; c < businesses.getChildCount(); c++) {
                if (businesses.getChildAt(c) instanceof MessageRemindBusinessItemView) {
                    messageRow = (MessageRemindBusinessItemView) businesses.getChildAt(c);
                }
            }
        }
        assertNotNull(messageRow);

        messageRow.performClick();
        Intent remindList = shadowOf(list).getNextStartedActivity();
        assertEquals(RemindListActivity.class.getName(), remindList.getComponent().getClassName());
        assertEquals("IM_MESSAGE_NOTIFY", remindList.getStringExtra("biz_code"));
    }

    @Test
    public void serverAlarmJsonBecomesARunningAlarmWithItsContentAndCycle() throws Exception {
        String json = "{\"event_id\":\"a1\",\"reminder_id\":\"r1\",\"biz\":\"DEFAULT_REMIND\",\"status\":\"running\","
                + "\"sender\":7,\"title\":\"Meeting\",\"modality\":[\"bell\",\"fax\"],"
                + "\"remind_time\":\"2026-12-12T08:00:00.000+0000\","
                + "\"content\":[{\"type\":\"text\",\"content\":\"room 2\"},"
                + "{\"type\":\"image\",\"src\":\"dentry://d1\",\"width\":4,\"height\":3,\"size\":12}],"
                + "\"strategy\":[{\"type\":\"time\",\"cron_expression\":\"0 0 8 * * ?\",\"is_cyclic\":1,"
                + "\"start_time\":\"2026-12-12T08:00:00.000+0000\"}]}";
        AlarmBean bean = new ObjectMapper().readValue(json, AlarmBean.class);

        IRecvRunningAlarm alarm = (IRecvRunningAlarm) DataConverter.genRecvAlarmListFromBean(
                Collections.singletonList(bean)).get(0);
        assertEquals("a1", alarm.getAlarmID());
        assertEquals(1797062400000L, alarm.getRemindTime().getTime());
        assertEquals("room 2", alarm.getContentText().get(0).getContent());
        AlarmContentImage image = (AlarmContentImage) alarm.getContentOthers().get(0);
        assertEquals("dentry://d1", image.getSrcDentryID());
        assertEquals(4, image.getWidth());
        assertTrue(alarm.getStrategies().get(0) instanceof RemindStrategyTime);
        assertTrue(alarm.isCyclic());
        // an unknown way of reminding is dropped, a known one kept
        assertEquals(1, alarm.getRemindType().size());
    }
}
