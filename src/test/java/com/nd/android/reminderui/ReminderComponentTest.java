package com.nd.android.reminderui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.android.reminder.bean.dynamic.DynamicList;
import com.nd.android.reminder.bean.user.UserConfig;
import com.nd.android.reminder.service.IReminderUserService;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * Reminders through the reminder sdk as the component the app factory created at start set it up
 * (the dynamic service address), against the stand-in dynamic service: the privacy setting, the
 * users not to see, and the dynamics list without them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderComponentTest {

    private static Object addressAtStart;

    private StandInServer server;
    private RewardsStandIn store;

    @Before
    public void setUp() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.socialreminder") instanceof ReminderComponent);
        if (addressAtStart == null) {
            addressAtStart = GlobalHttpConfig.getArgument(ReminderComponent.ARG_REMINDER_URL);
        }
        server = StandInServer.start();
        store = RewardsStandIn.install(server);
        GlobalHttpConfig.bindArgument(ReminderComponent.ARG_REMINDER_URL, server.baseUrl() + RewardsStandIn.REMINDER_PATH);
    }

    @After
    public void tearDown() {
        GlobalHttpConfig.bindArgument(ReminderComponent.ARG_REMINDER_URL, addressAtStart);
    }

    @Test
    public void settingsThenTheDynamicsList() throws Exception {
        // the dynamic service address from the service configuration, as the component set it
        assertEquals("https://dynamic.apps.example/v0.1/", addressAtStart);
        IReminderUserService users = ReminderServiceFactory.INSTANCE.getReminderUserForbidService();

        // who sees my dynamics
        assertEquals(UserConfig.VISIBLE_ALL, users.getUserConfig().getVisible());
        UserConfig config = new UserConfig();
        config.setVisible(UserConfig.VISIBLE_FRIENDS);
        users.setUserConfig(config);
        assertEquals(UserConfig.VISIBLE_FRIENDS, users.getUserConfig().getVisible());

        // the users not to see, and the list without them, newest first
        users.setSingleUsers(Collections.singletonList(21L));
        assertEquals(Collections.singletonList(21L), users.getForbidUsers().getUids());
        store.addDynamic("d1", 20L, "weibo", 100L);
        store.addDynamic("d2", 21L, "album", 200L);
        store.addDynamic("d3", 20L, "birthday", 300L);
        DynamicList list = ReminderServiceFactory.INSTANCE.getReminderDynamicService().getDynamicList(20, 0L, 0L);
        assertEquals(2, list.getItems().size());
        assertEquals("d3", list.getItems().get(0).getId());
        assertEquals("birthday", list.getItems().get(0).getType());
        assertEquals("d1", list.getItems().get(1).getId());
        // older than a time
        assertEquals(Arrays.asList("d1"), Arrays.asList(ReminderServiceFactory.INSTANCE.getReminderDynamicService()
                .getDynamicList(20, 0L, 300L).getItems().get(0).getId()));
    }

    @Test
    public void anEmptyForbidListIsNotSentAndKeepsTheOldOne() throws Exception {
        IReminderUserService users = ReminderServiceFactory.INSTANCE.getReminderUserForbidService();
        users.setSingleUsers(Collections.singletonList(21L));
        int sent = server.requests(RewardsStandIn.REMINDER_PATH + "user/forbid").size();
        assertTrue(users.setSingleUsers(Collections.<Long>emptyList()).getUids().isEmpty());
        assertEquals(sent, server.requests(RewardsStandIn.REMINDER_PATH + "user/forbid").size());
        assertEquals(Collections.singletonList(21L), store.forbidden());
    }
}
