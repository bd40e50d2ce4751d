package com.nd.sdp.android.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.collection.view.sample.SampleContainerActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.view.study.ChannelFragment;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The e-learning tab as the main page reaches it: its page opened by URI through the app factory
 * goes to the component created at start, which opens the study page; the page's header lists the
 * default tabs and shows the all-courses channel. A guest cannot switch to my study. The role a
 * user switches to and a location other components send reach the tab through its events.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualComponentTest {

    @Test
    public void studyTabRoleSwitchAndLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().getComponent("com.nd.hy.elearning") instanceof MutualComponent);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.hy.elearning/forcestudy");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(EleStudyActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EleStudyActivity> controller = Robolectric.buildActivity(EleStudyActivity.class, intent).setup();
        EleStudyActivity page = controller.get();
        waitFor(() -> page.findViewById(R.id.ele_mf_rg_study) != null);
        final RadioGroup tabs = page.findViewById(R.id.ele_mf_rg_study);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("All courses", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("My study", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        assertEquals(0, tabs.getCheckedRadioButtonId());
        Fragment main = page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> main.getChildFragmentManager().findFragmentByTag("studymain,default") instanceof ChannelFragment);

        // a guest stays on all courses and is asked to sign in
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getCheckedRadioButtonId());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("ele_mf_login_validate") != null);

        // the user center's role switch
        MapScriptable<String, Object> role = new MapScriptable<>();
        role.put("biz_code", "USERINFO_ROLE_SWITCH_EVENT");
        role.put("value", "teacher");
        AppFactory.instance().triggerEvent(app, "EVENT_APP_UPDATE_DATA", role);
        waitFor(() -> "teacher".equals(ElearningConfigs.getRole()));

        // a location sent to the tab
        MapScriptable<String, Object> location = new MapScriptable<>();
        location.put("e-mutual-item-key", "{\"tab\":\"mystudy2,default\"}");
        AppFactory.instance().triggerEvent(app, "mutual_location", location);
        final AtomicReference<Object> located = new AtomicReference<>();
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String name, Object data) {
                located.set(data);
            }
        }, "mutualLocation");
        waitFor(() -> located.get() != null);
        assertEquals("{\"tab\":\"mystudy2,default\"}", located.get());
    }

    /** A page the e-learning tab does not know itself is opened by the channel that offers it. */
    @Test
    public void channelPageOpensByUri() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PageWrapper page = AppFactory.instance().getPage(caller, new PageUri("cmp://com.nd.hy.elearning/sample_collection_test"));
        assertNotNull(page);
        assertEquals(SampleContainerActivity.class.getName(), page.getClassName());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
