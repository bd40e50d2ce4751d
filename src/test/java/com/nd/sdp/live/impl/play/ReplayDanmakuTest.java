package com.nd.sdp.live.impl.play;

import static com.nd.sdp.live.impl.play.LivePlayTest.hasText;
import static com.nd.sdp.live.impl.play.LivePlayTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.SmartLiveListTest;
import com.nd.sdp.live.impl.play.widget.SmartPlayController;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.ImStandIn;
import standin.LiveStandIn;
import standin.StandInServer;

/**
 * A replay of an organisation that syncs replays' chat history (the live list's login gives that
 * setting): the play screen puts its danmaku layer over the replay and, while the replay plays, asks
 * the stand-in live server for the chat messages of the part being played, by the replay's time
 * window (the first as it starts; moving the progress asks for the window there), and the messages of
 * each window fly in the layer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayDanmakuTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theReplayAsksForTheMessagesOfThePartPlayed() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addCategory(1, "Math").addReplay("r4", "Geometry replay", "room-4")
                .addReplayMessage("r4", 3, "20001", "Content-Type:text/plain\r\n\r\nNice proof")
                .addReplayMessage("r4", 400, "20002", "Content-Type:text/plain\r\n\r\nSee you");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im = ImStandIn.start();
        ChatRoomConversationTest.logInOverIm(im, "13800000044");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);

        // the live list logs in to the live server
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_list"));
        ActivityController<SmartLiveListActivity> list =
                Robolectric.buildActivity(SmartLiveListActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final View listPage = list.get().getWindow().getDecorView();
        waitFor(() -> hasText(listPage, "Math"));
        list.pause().stop().destroy();
        LivePlayTest.waitOutStartWindow();

        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/replay_detail?rid=r4"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity());
        // the layer's flying items, from its start (each leaves the layer when its flight ends)
        final List<String> flown = new ArrayList<>();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if ("SmartLiveDanmakuFragment".equals(f.getTag())) {
                    ((ViewGroup) v).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            flown.add(((TextView) child).getText().toString());
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });
                }
            }
        }, false);
        controller.setup();
        waitFor(() -> server.requests("/r4/user/messages").stream().anyMatch(r -> "0".equals(arg(r.query, "start_time"))));
        // the first window's message (asked for as the replay starts)
        waitFor(() -> flown.contains("Nice proof"));
        // the viewer moves the play controller's progress to 6:40
        ((SmartPlayController.IWorker) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_player_container)).onVideoProgressChangeByController(400_000);
        waitFor(() -> server.requests("/r4/user/messages").stream().anyMatch(r -> "400".equals(arg(r.query, "start_time"))));
        waitFor(() -> flown.contains("See you"));
        controller.pause().stop().destroy();
    }

    private static String arg(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
