package com.nd.sdp.live.impl.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.list.fragment.SmartReplayListNodeFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import standin.LiveStandIn;
import standin.StandInServer;

/**
 * The node list page (`node_live_list`) as the live component opens it by its page URI, against
 * the stand-in live server: after the login's configuration it has a live and a replay page; the
 * live page shows the banners and live categories, the replay radio turns to the replay page with
 * its categories.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLiveListNodeTest {

    @Test
    public void nodeListShowsTheLiveAndReplayPages() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addCategory(1, "Math").addBanner("Spring term opens");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));

        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/node_live_list?pagelevel=1"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(SmartLiveListNodeActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SmartLiveListNodeActivity> controller = Robolectric.buildActivity(SmartLiveListNodeActivity.class, intent).setup();
        final SmartLiveListNodeActivity list = controller.get();
        final ViewPager pager = list.findViewById(R.id.vpContainer);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        final View root = list.getWindow().getDecorView();
        waitFor(() -> hasText(root, "Math") && hasText(root, "Spring term opens"));

        list.findViewById(R.id.rbReplay).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        final SmartReplayListNodeFragment replay = (SmartReplayListNodeFragment) list.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SmartReplayListNodeFragment).findFirst().get();
        waitFor(() -> {
            TabLayout tabs = replay.getView().findViewById(R.id.tl_category);
            return tabs.getTabCount() == 1 && "Math".contentEquals(tabs.getTabAt(0).getText());
        });
        controller.pause().stop().destroy();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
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
