package com.nd.sdp.live.impl.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.LiveStandIn;
import standin.StandInServer;

/**
 * The live list as the live component opens it by its page URI, against the stand-in live server:
 * the live tab shows the login's banners and live categories, the following tab the broadcasts
 * of the followed anchors and the booked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLiveListTest {

    @Test
    public void liveListShowsCategoriesAndFollowedBroadcasts() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addCategory(1, "Math").addBanner("Spring term opens")
                .addBroadcast("b1", "Algebra live", true, false)
                .addBroadcast("b2", "Geometry live", false, true);
        pointLiveServerAt(LiveStandIn.host(server));

        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_list"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(SmartLiveListActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SmartLiveListActivity> controller = Robolectric.buildActivity(SmartLiveListActivity.class, intent).setup();
        final SmartLiveListActivity list = controller.get();
        final ViewPager pager = list.findViewById(R.id.vpContainer);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        final View root = list.getWindow().getDecorView();
        waitFor(() -> hasText(root, "Math") && hasText(root, "Spring term opens"));

        list.findViewById(R.id.rbSubscibe).performClick();
        waitFor(() -> pager.getCurrentItem() == 2 && listed(root, "Algebra live") && listed(root, "Geometry live"));
        controller.pause().stop().destroy();
    }

    /** Picking the replay tab while the pages are still loading breaks nothing; the pages come after. */
    @Test
    public void replayTabPickedBeforeThePagesLoad() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addCategory(1, "Math");
        pointLiveServerAt(LiveStandIn.host(server));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_list"));
        ActivityController<SmartLiveListActivity> controller =
                Robolectric.buildActivity(SmartLiveListActivity.class, shadowOf(caller).getNextStartedActivity()).create();
        final SmartLiveListActivity list = controller.get();
        final ViewPager pager = list.findViewById(R.id.vpContainer);

        list.findViewById(R.id.rbReplay).performClick();
        controller.start().resume().visible();
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        controller.pause().stop().destroy();
    }

    /**
     * The live server hosts of the component's service settings (read by the live environment):
     * the live server, its core (seats, watching), its chat-room service, the replay server and the
     * charge server (a replay's chat messages).
     */
    @SuppressWarnings("unchecked")
    public static void pointLiveServerAt(String host) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.videolive");
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get("com.nd.sdp.component.videolive").put("VIDEO_LIVE_SER_URL", host);
        all.get("com.nd.sdp.component.videolive").put("VIDEO_LIVE_CORE_URL", host);
        all.get("com.nd.sdp.component.videolive").put("VIDEO_CHATROOM_SER_URL", host);
        all.get("com.nd.sdp.component.videolive").put("VIDEO_REPLAY_SER_URL", host);
        all.get("com.nd.sdp.component.videolive").put("VIDEO_CHARGE_SER_URL", host);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean listed(View view, String text) {
        if (view instanceof ListView) {
            Adapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (text.equals(adapter.getItem(i))) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (listed(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
