package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogCircleDetailActivity;
import com.nd.android.weiboui.activity.MicroblogCircleMainActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.UcStandIn;
import standin.WeiboStandIn;

/**
 * The circles page, opened by its URI through WeiboComponent (created by the app factory), for a
 * signed-in user: the circles the user follows, then all circles, the most viewed first; a circle
 * opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboCircleMainPageTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void circlesPageListsFollowedAndAllCircles() throws Exception {
        StandInServer server = StandInServer.start();
        WeiboStandIn store = WeiboStandIn.install(server);
        UcStandIn.Account account = WeiboStandInSetup.signIn("13800000011");
        long uid = account.accountId;
        WeiboStandInSetup.pointWeiboAt(server, uid);
        store.circle("astro", "Astronomy", "stars");
        store.circle("geo", "Geology", "rocks");
        store.followCircle(uid, "astro");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/circleMainPage"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MicroblogCircleMainActivity page = Robolectric.buildActivity(MicroblogCircleMainActivity.class, intent).setup().get();
        ListView list = page.findViewById(android.R.id.list);

        // followed
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Astronomy", list.getAdapter().getItem(0));

        // all, the most viewed first (the geology circle was viewed)
        Robolectric.buildActivity(MicroblogCircleDetailActivity.class,
                new Intent().putExtra("scope_type", "geo")).setup();
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Geology", list.getAdapter().getItem(0));
        assertEquals("Astronomy", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 0);
        Intent circle = shadowOf(page).getNextStartedActivity();
        assertEquals(MicroblogCircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("astro", circle.getStringExtra("scope_type"));
    }
}
