package com.nd.android.im.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.activity.remindList.RemindListActivity;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.android.im.tmalarm.ui.view.activity.TMAlarmUnProcessDetailActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import standin.RemindStandIn;
import standin.StandInServer;

/**
 * Reminders against the stand-in remind service, from the remind component the framework created
 * at start: a business's received reminds listed and one opened on its page, a remind's page opened
 * by its address; a request's page by its address; a request to send
 * reminds accepted and refused through the component's page addresses (the sender then offered
 * for the white / black list).
 */
@RunWith(RobolectricTestRunner.class)
public class RemindServerTest {

    private RemindStandIn remind;
    private StandInServer server;
    private ComponentBase component;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server = StandInServer.start();
        remind = RemindStandIn.install(server);
        pointRemindAt(server.baseUrl() + RemindStandIn.PATH);
        component = AppFactory.instance().getComponent("com.nd.social.remindcomponent");
    }

    @Test
    public void receivedRemindsAreListedAndOneOpensOnItsPage() {
        remind.addReceivedRemind("r-list-1", "IM_MESSAGE_NOTIFY", 7, "Standup", "bring the notes",
                System.currentTimeMillis() + 3600_000L);
        Intent intent = new Intent().putExtra("biz_code", "IM_MESSAGE_NOTIFY");
        intent.setClassName("com.nd.app.factory.goodquestion", RemindListActivity.class.getName());
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_remind);
        for (int i = 0; i < 50 && rows.getAdapter().getItemCount() == 0; i++) {
            idle();
        }
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView content = rows.getChildAt(0).findViewById(R.id.tv_remind_content);
        assertEquals("bring the notes", content.getText().toString());

        rows.getChildAt(0).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ModifyRemindActivity.class.getName(), page.getComponent().getClassName());
        ModifyRemindActivity detail = Robolectric.buildActivity(ModifyRemindActivity.class, page).setup().get();
        assertEquals("bring the notes", ((TextView) detail.findViewById(R.id.tv_remind_content)).getText().toString());
    }

    @Test
    public void aRemindsPageOpensByItsAddressWithTheServersRemind() {
        remind.addReceivedRemind("r-detail-1", "IM_MESSAGE_NOTIFY", 7, "Review", "read chapter 3",
                System.currentTimeMillis() + 7200_000L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/reminderDetail?biz=IM_MESSAGE_NOTIFY&remindID=r-detail-1"));
        Intent page = null;
        for (int i = 0; i < 50 && page == null; i++) {
            idle();
            page = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(page);
        ModifyRemindActivity detail = Robolectric.buildActivity(ModifyRemindActivity.class, page).setup().get();
        assertEquals(detail.getString(R.string.im_remind_item_creator, "7"),
                ((TextView) detail.findViewById(R.id.tv_remind_creator)).getText().toString());
        assertEquals("read chapter 3", ((TextView) detail.findViewById(R.id.tv_remind_content)).getText().toString());
    }

    @Test
    public void anAcceptedRequestOffersTheSenderForTheWhiteList() {
        remind.addRequest("t-accept", TMAlarmBusiness.BIZ_CODE, 7001, "Daily report");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/accept?biz=TM_ALARM&uid=7001&remind_id=t-accept"));
        AlertDialog ask = waitForDialog();
        assertEquals("authorized", remind.authStatus("t-accept"));
        assertEquals(from.getString(R.string.remind_ask_add_white_list), shadowOf(ask).getMessage().toString());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && remind.policy("white", TMAlarmBusiness.BIZ_CODE).isEmpty(); i++) {
            idle();
        }
        assertEquals(Collections.singletonList(7001L), remind.policy("white", TMAlarmBusiness.BIZ_CODE));
    }

    @Test
    public void anAnsweredRequestIsNotAnsweredAgain() {
        remind.addRequest("t-answered", TMAlarmBusiness.BIZ_CODE, 7004, "Old one");
        remind.refuse("t-answered");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowAlertDialog.reset();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/accept?biz=TM_ALARM&uid=7004&remind_id=t-answered"));
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals("refused", remind.authStatus("t-answered"));
        assertTrue(server.requests("/tasks/t-answered/actions/authorize").isEmpty());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRefusedRequestOffersTheSenderForTheBlackList() {
        remind.addRequest("t-refuse", TMAlarmBusiness.BIZ_CODE, 7002, "Spam");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/refuse?biz=TM_ALARM&uid=7002&remind_id=t-refuse"));
        AlertDialog ask = waitForDialog();
        assertEquals("refused", remind.authStatus("t-refuse"));
        assertEquals(from.getString(R.string.remind_ask_add_black_list), shadowOf(ask).getMessage().toString());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && remind.policy("black", TMAlarmBusiness.BIZ_CODE).isEmpty(); i++) {
            idle();
        }
        assertEquals(Collections.singletonList(7002L), remind.policy("black", TMAlarmBusiness.BIZ_CODE));
    }

    @Test
    public void aRequestsPageOpensByItsAddress() {
        remind.addRequest("t-detail", TMAlarmBusiness.BIZ_CODE, 7003, "Water the plants");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://com.nd.social.remindcomponent/detail?biz=TM_ALARM&uid=7003&remind_id=t-detail"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(TMAlarmUnProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        TMAlarmUnProcessDetailActivity page = Robolectric.buildActivity(TMAlarmUnProcessDetailActivity.class, next).setup().get();
        TextView status = page.findViewById(R.id.tv_alarm_status);
        for (int i = 0; i < 50 && status.getText().length() == 0; i++) {
            idle();
        }
        assertEquals(page.getString(R.string.alarm_request_status_unauthorized), status.getText().toString());
        assertEquals("Water the plants", ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }

    private static AlertDialog waitForDialog() {
        ShadowAlertDialog.reset();
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void idle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The remind service's address in the remind component's service settings. */
    @SuppressWarnings("unchecked")
    public static void pointRemindAt(String baseUrl) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.remindcomponent");
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get("com.nd.social.remindcomponent").put(BusinessConfig.REMIND_CONFIG_API_BASE_URL_API, baseUrl);
    }
}
