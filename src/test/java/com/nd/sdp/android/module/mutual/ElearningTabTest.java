package com.nd.sdp.android.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The e-learning tab (cmp://com.nd.hy.elearning/forcestudy): the user centre's role switch event
 * is kept for the tab's channel page; the channel's mini page is added with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ElearningTabTest {

    /** The user centre's role switch reaches the mutual component; the channel page asks for that role. */
    @Test
    public void switchedRoleGoesToTheChannelPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable event = new MapScriptable();
        event.put("biz_code", "USERINFO_ROLE_SWITCH_EVENT");
        event.put("value", "teacher");
        AppFactory.instance().triggerEvent(from, "EVENT_APP_UPDATE_DATA", event);

        Fragment channel = channelFragment(from).getChildFragmentManager().findFragmentByTag("EleChannelRn");
        String uri = channel.getArguments().getString("intent_uri");
        assertTrue(uri, uri.startsWith("react://com.nd.sdp.component.ele-channel/index?checkMutualPageKey=ChannelFragment-"));
        assertTrue(uri, uri.endsWith("&topDistance=44&role_tag=teacher"));
    }

    /**
     * With the channel's mini page (a react light app the configuration does not list) fetched, it
     * goes into the channel container with the channel page.
     */
    @Test
    public void channelMiniPageIsAddedIntoTheChannel() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LightComponentList lightApps = LightAppFactory.getInstance().getLightComponentList();
        LightComponent miniApp = new LightComponent("com.nd.sdp.component.channel-mini-biz", LightComponent.REACT,
                System.currentTimeMillis(), LightComponent.Location.DATA);
        lightApps.add(miniApp);
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Fragment mini = channelFragment(from).getChildFragmentManager().findFragmentByTag("EleChannelMini");
            assertNotNull(mini);
            assertEquals(R.id.channel, mini.getId());
            String uri = mini.getArguments().getString("intent_uri");
            assertTrue(uri, uri.startsWith("react://com.nd.sdp.component.channel-mini-biz/index?checkMutualPageKey=ChannelFragment-"));
        } finally {
            lightApps.getAllComponents().remove(miniApp);
        }
    }

    /** The tab's page opened by its URI, as the main page opens it: its all-courses channel. */
    private static Fragment channelFragment(Activity from) throws InterruptedException {
        AppFactory.instance().goPage(from, "cmp://com.nd.hy.elearning/forcestudy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EleStudyActivity study = Robolectric.buildActivity(EleStudyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitForViews(study);
        return study.getSupportFragmentManager().findFragmentByTag("single_fragment")
                .getChildFragmentManager().findFragmentByTag("studymain,default");
    }

    /** The page builds its views once the mutual component reports ready (on an io thread). */
    private static void waitForViews(EleStudyActivity study) throws InterruptedException {
        for (int i = 0; i < 100 && (study.findViewById(R.id.ele_mf_rl_header) == null
                || study.findViewById(R.id.ele_mf_rl_header).getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
