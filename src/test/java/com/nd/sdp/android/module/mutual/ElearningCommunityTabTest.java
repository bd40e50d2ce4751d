package com.nd.sdp.android.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.manager.api.IPlatform;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.HyStandIn;
import standin.StandInServer;

/**
 * The e-learning tab opened with the community tab first (tab parameter): for a user who is not a
 * guest (the app's user centre has no guest mode) the page asks the community gateway (stand-in)
 * for the organisation's community and shows its channels in the channel page; when the gateway
 * has none, the page says so and offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ElearningCommunityTabTest {

    private static final String PAGE = "cmp://com.nd.hy.elearning/forcestudy"
            + "?tab=studymain%2Ccommunity%7C%7Cmystudy2%2Cdefault";

    private IPlatform saved;

    @After
    public void restore() {
        if (saved != null) {
            Config.PLATFORM = saved;
        }
    }

    private HyStandIn notAGuestWithStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!UCManager.getInstance().isGuest());
        final IPlatform configured = Config.PLATFORM;
        saved = configured;
        final String community = server.baseUrl() + HyStandIn.COMMUNITY;
        Config.PLATFORM = new IPlatform() {
            public String getBaseUrl() { return configured.getBaseUrl(); }
            public String getOldBaseUrl() { return configured.getOldBaseUrl(); }
            public String getTagBaseUrl() { return configured.getTagBaseUrl(); }
            public String getRecommendBaseUrl() { return configured.getRecommendBaseUrl(); }
            public String getErecommendBaseUrl() { return configured.getErecommendBaseUrl(); }
            public String getCommunityBaseUrl() { return community; }
        };
        return HyStandIn.install(server);
    }

    private static EleStudyActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, PAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(EleStudyActivity.class, next).setup().get();
    }

    private static void waitFor(EleStudyActivity page, int viewId, int visibility) throws InterruptedException {
        // the page builds its views once the mutual component reports ready (on an io thread)
        for (int i = 0; i < 100 && (page.findViewById(viewId) == null
                || page.findViewById(viewId).getVisibility() != visibility); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void communityChannelsShownToAUserNotAGuest() throws Exception {
        notAGuestWithStandIn().community("k-1", "c-1", "Maths", "", "no id");

        EleStudyActivity page = open();
        waitFor(page, R.id.ele_mf_iv_main_preview, View.GONE);
        RadioGroup tabs = page.findViewById(R.id.ele_mf_rg_study);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Community", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        Fragment channel = page.getSupportFragmentManager().findFragmentByTag("single_fragment")
                .getChildFragmentManager().findFragmentByTag("studymain,community");
        String uri = channel.getArguments().getString("intent_uri");
        // the channel without an id is left out; the titles go Base64-encoded
        assertEquals("react://com.nd.sdp.component.ele-channel/index?channelIds=c-1&titles=TWF0aHM"
                + "&community_id=k-1&topDistance=48", uri);
    }

    @Test
    public void communityGatewayWithoutCommunityShowsTheErrorTip() throws Exception {
        notAGuestWithStandIn();

        EleStudyActivity page = open();
        waitFor(page, R.id.ele_mf_tv_static_tip, View.VISIBLE);
        TextView tip = page.findViewById(R.id.ele_mf_tv_static_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(page.getString(R.string.ele_mf_community_error), tip.getText().toString());
        assertEquals("community", tip.getTag());
        assertEquals(View.GONE, page.findViewById(R.id.ele_mf_rl_main).getVisibility());
    }
}
