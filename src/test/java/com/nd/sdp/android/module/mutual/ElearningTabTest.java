package com.nd.sdp.android.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.module.mutual.view.study.ChannelFragment;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The e-learning tab (cmp://com.nd.hy.elearning/forcestudy) as the main page opens it: the mutual
 * component created at start opens its study page, which shows the default tabs (all courses,
 * my study) with all courses (the channel page) chosen; my study needs a signed-in user, so the
 * tap of a user not signed in opens the login page and all courses stays chosen. The user
 * centre's role switch event is kept for the channel page.
 */
@RunWith(RobolectricTestRunner.class)
public class ElearningTabTest {

    @Test
    public void studyPageShowsItsTabsAndAllCoursesFirst() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.hy.elearning") instanceof MutualComponent);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.hy.elearning/forcestudy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EleStudyActivity.class.getName(), next.getComponent().getClassName());

        EleStudyActivity study = Robolectric.buildActivity(EleStudyActivity.class, next).setup().get();
        waitForViews(study);
        RadioGroup tabs = study.findViewById(R.id.ele_mf_rg_study);
        assertEquals(2, tabs.getChildCount());
        assertEquals("全部课程", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的学习", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, study.findViewById(R.id.ele_mf_rl_header).getVisibility());
        assertEquals(View.GONE, study.findViewById(R.id.ele_mf_iv_main_preview).getVisibility());
        assertTrue(study.getSupportFragmentManager().findFragmentByTag("single_fragment")
                .getChildFragmentManager().findFragmentByTag("studymain,default") instanceof ChannelFragment);

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
    }

    /** The user centre's role switch reaches the mutual component; the channel page asks for that role. */
    @Test
    public void switchedRoleGoesToTheChannelPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable event = new MapScriptable();
        event.put("biz_code", "USERINFO_ROLE_SWITCH_EVENT");
        event.put("value", "teacher");
        AppFactory.instance().triggerEvent(from, "EVENT_APP_UPDATE_DATA", event);

        AppFactory.instance().goPage(from, "cmp://com.nd.hy.elearning/forcestudy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EleStudyActivity study = Robolectric.buildActivity(EleStudyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitForViews(study);
        Fragment channel = study.getSupportFragmentManager().findFragmentByTag("single_fragment")
                .getChildFragmentManager().findFragmentByTag("studymain,default")
                .getChildFragmentManager().findFragmentByTag("EleChannelRn");
        String uri = channel.getArguments().getString("intent_uri");
        assertTrue(uri, uri.startsWith("react://com.nd.sdp.component.ele-channel/index?checkMutualPageKey=ChannelFragment-"));
        assertTrue(uri, uri.endsWith("&topDistance=44&role_tag=teacher"));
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
