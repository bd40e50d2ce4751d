package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserInfo;
import com.nd.android.weiboui.activity.RelationshipActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.WeiboStandIn;

/**
 * The relation page, opened by its URI through WeiboComponent (created by the app factory): the user's fans
 * from the stand-in microblog service, newest follow first, and on the other tab whom the user
 * follows.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboRelationPageTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static long uidAt(ListView list, int position) {
        return ((MicroblogFriendshipUserInfo) list.getAdapter().getItem(position)).getUid();
    }

    @Test
    public void relationPageListsFansAndFollows() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        store.follow(8, 7);
        store.follow(9, 7);
        store.follow(7, 10);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboRelationPage?uid=7&type=1"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(RelationshipActivity.class.getName(), intent.getComponent().getClassName());
        RelationshipActivity page = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();

        // fans, newest first (the list keeps a loading footer)
        waitFor(() -> ((PullToRefreshListView) page.findViewById(R.id.list_view)).getRefreshableView().getAdapter().getCount() == 3);
        ListView fans = ((PullToRefreshListView) page.findViewById(R.id.list_view)).getRefreshableView();
        assertEquals(9, uidAt(fans, 0));
        assertEquals(8, uidAt(fans, 1));

        // the other tab: whom the user follows
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ((PullToRefreshListView) page.findViewById(R.id.list_view)).getRefreshableView().getAdapter().getCount() == 2);
        assertEquals(10, uidAt(((PullToRefreshListView) page.findViewById(R.id.list_view)).getRefreshableView(), 0));
    }
}
