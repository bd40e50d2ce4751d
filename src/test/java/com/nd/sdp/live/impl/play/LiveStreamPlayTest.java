package com.nd.sdp.live.impl.play;

import static com.nd.sdp.live.impl.play.LivePlayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.list.SmartLiveListTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import standin.ChatRoomStandIn;
import standin.ImStandIn;
import standin.LiveStandIn;
import standin.StandInServer;

/**
 * A live on air opened by its detail page plays its stream through the live component's play kit:
 * the player's display goes into the play screen's player, the player reads the live's stream from
 * the stand-in live server, and once it plays the live's banner gives way to the video.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamPlayTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aLiveOnAirPlaysItsStream() throws Exception {
        StandInServer server = StandInServer.start();
        im = ImStandIn.start();
        ChatRoomStandIn.install(server).addRoom("room-4", "gid-room-4", "conv-room-4", "Music live");
        LivePlayTest.pointChatRoomServerAt(ChatRoomStandIn.url(server));
        LiveStandIn.install(server).addLivingBroadcast(server, "b4", "Music live", "room-4", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im.conversationType("conv-room-4", EntityGroupType.CHATROOM.getValue());
        ChatRoomConversationTest.logInOverIm(im, "13800000053");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        LivePlayTest.waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b4"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final View page = controller.get().getWindow().getDecorView();

        waitFor(() -> !server.requests(LiveStandIn.PATH + "/stream/b4.flv").isEmpty());
        waitFor(() -> page.findViewById(R.id.iv_live_banner).getVisibility() != View.VISIBLE);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_container)).getChildCount());
        controller.pause().stop().destroy();
    }
}
