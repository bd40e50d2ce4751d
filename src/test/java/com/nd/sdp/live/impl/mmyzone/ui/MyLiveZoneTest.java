package com.nd.sdp.live.impl.mmyzone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.list.SmartLiveListTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.LiveStandIn;
import standin.StandInServer;

/**
 * My live zone as the live component opens it by its page URI: the user's own broadcasts from the
 * stand-in live server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLiveZoneTest {

    @Test
    public void myZoneListsTheUsersOwnBroadcasts() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addMyBroadcast("m1", "My algebra class")
                .addBroadcast("b1", "Someone's geometry", true, false);
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));

        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_push_my_broadcast"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MyLiveZoneActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MyLiveZoneActivity> controller = Robolectric.buildActivity(MyLiveZoneActivity.class, intent).setup();
        ListView list = controller.get().findViewById(R.id.lv_broadcast);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Adapter adapter = list.getAdapter();
        assertTrue(adapter != null);
        assertEquals(1, adapter.getCount());
        assertEquals("My algebra class", adapter.getItem(0));
        assertTrue(server.requests("/broadcasts/my").get(0).query.contains("archive=false"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theNextPageKeepsTheListWhereTheUserScrolledTo() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn live = LiveStandIn.install(server);
        for (int i = 0; i < 12; i++) {
            live.addMyBroadcast("m" + i, "My class " + i);
        }
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLiveZoneActivity.class);
        ActivityController<MyLiveZoneActivity> controller = Robolectric.buildActivity(MyLiveZoneActivity.class, intent).setup();
        ListView list = controller.get().findViewById(R.id.lv_broadcast);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getCount() < 12); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the user scrolls to the last row, which loads the next page
        list.setSelection(11);
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 24; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, list.getAdapter().getCount());
        assertTrue(list.getFirstVisiblePosition() > 0);
        controller.pause().stop().destroy();
    }
}
