package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/**
 * Events between components as the component manager carries them, to the settings component
 * that the app factory created at start (it registers its events in onInit): a synchronous call
 * gets the handler's reply inline; an event the component registered as asynchronous runs on the
 * task executor (its refresh reaches the settings pages only through the main thread), while a
 * synchronous call of the same event runs it on the caller's thread; an event nobody registered
 * gets no reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentEventsTest {

    /** Stands for an open settings page: it hears the status refreshes. */
    public static class SettingsPage {
        final List<String> refreshed = new CopyOnWriteArrayList<>();

        public void onEvent(StatusRefreshEvent event) {
            refreshed.add(event.getStatusEvent());
        }
    }

    private final SettingsPage page = new SettingsPage();

    @Before
    public void openPage() {
        EventBus.getDefault().register(page);
    }

    @After
    public void closePage() {
        EventBus.getDefault().unregister(page);
    }

    @Test
    public void syncEventReturnsTheHandlersReply() {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.appsetting") instanceof SettingComponent);
        Context context = RuntimeEnvironment.getApplication();

        MapScriptable[] replies = AppFactory.instance().triggerEventSync(context,
                "com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE", new MapScriptable());
        assertNotNull(replies);
        assertEquals(1, replies.length);
        assertEquals(context.getString(R.string.setting_lang_translate_zh_cn), replies[0].get("status"));

        assertNull(AppFactory.instance().triggerEventSync(context, "no_component_listens_to_this", new MapScriptable()));
    }

    @Test
    public void asyncRegisteredEventRunsOnTheExecutorAndSyncCallRunsInline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapScriptable param = new MapScriptable();
        param.put("statusEvent", "by_trigger_event");
        AppFactory.instance().triggerEvent(context, "com.nd.social.appsetting.EVENT_REFRESH_STATUS", param);
        // handled on the executor, which hands the refresh to the main thread
        for (int i = 0; i < 50 && page.refreshed.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("[by_trigger_event]", page.refreshed.toString());

        param.put("statusEvent", "by_sync_call");
        AppFactory.instance().triggerEventSync(context, "com.nd.social.appsetting.EVENT_REFRESH_STATUS", param);
        // handled on this (the main) thread: the page has it before the looper runs
        assertEquals("[by_trigger_event, by_sync_call]", page.refreshed.toString());
    }
}
