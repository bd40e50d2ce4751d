package com.nd.sdp.live.impl.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.SmartLiveListTest;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveChatFragment;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import standin.ChatRoomStandIn;
import standin.ImStandIn;
import standin.LiveStandIn;
import standin.StandInServer;

/**
 * A live opened from the live list (the followed tab's row opens its detail page), against the
 * stand-in live, user center, chat-room and IM servers: it takes a seat in the live, shows the play
 * screen with the live's name, and the play screen's chat joins the live's chat room over the IM
 * connection; the anchor's agreeing to a call gets the viewer the channel's call token; leaving the screen leaves the room. And the branches of the detail pages: an ended
 * live opens nothing, a replay opens the play screen on the replay.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aLiveOfTheListPlaysAndJoinsItsChatRoom() throws Exception {
        StandInServer server = StandInServer.start();
        im = ImStandIn.start();
        ChatRoomStandIn.install(server).addRoom("room-9", "gid-room-9", "conv-room-9", "Algebra live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        final LiveStandIn live = LiveStandIn.install(server).addLivingBroadcast(server, "b9", "Algebra live", "room-9", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im.conversationType("conv-room-9", EntityGroupType.CHATROOM.getValue());

        final String uid = ChatRoomConversationTest.logInOverIm(im, "13800000039");

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);

        // the live list, its followed tab, the live's row
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_list"));
        ActivityController<SmartLiveListActivity> list =
                Robolectric.buildActivity(SmartLiveListActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final SmartLiveListActivity listPage = list.get();
        listPage.findViewById(R.id.rbSubscibe).performClick();
        final ListView[] rows = new ListView[1];
        waitFor(() -> (rows[0] = listOf(listPage.getWindow().getDecorView(), "Algebra live")) != null);
        rows[0].performItemClick(rows[0].getAdapter().getView(0, null, rows[0]), 0, 0);
        waitFor(() -> shadowOf(listPage).peekNextStartedActivity() != null);
        Intent intent = shadowOf(listPage).getNextStartedActivity();
        assertEquals(EnterpriseLivePlayActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup();
        final TextView title = controller.get().findViewById(R.id.tv_live_title);
        waitFor(() -> "Algebra live".contentEquals(title.getText()) && im.roomMembers("conv-room-9").contains(uid));
        assertFalse(controller.get().isFinishing());

        // the anchor agrees to the viewer's call: the screen asks the live server for the channel's call token
        im.deliver("90001", "conv-room-9", "Content-Type:livecmd/json\r\n\r\n{\"cmd\":\"LIVE_CONNECT_AGREE\",\"message\":{\"type\":1}}");
        waitFor(() -> live.channelToken("b9", uid + "2") != null);

        controller.pause().stop().destroy();
        waitFor(() -> !im.roomMembers("conv-room-9").contains(uid));
        list.pause().stop().destroy();
    }

    /**
     * The anchor agrees to the viewer's call, but the live server gives no call token (the live has
     * ended meanwhile): no channel is joined, so the chat's connect button goes back to ENABLE
     * instead of showing the viewer connected.
     */
    @Test
    public void anAgreedCallWithoutACallTokenLeavesTheViewerNotConnected() throws Exception {
        StandInServer server = StandInServer.start();
        im = ImStandIn.start();
        ChatRoomStandIn.install(server).addRoom("room-4", "gid-room-4", "conv-room-4", "Music live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        LiveStandIn live = LiveStandIn.install(server).addLivingBroadcast(server, "b4", "Music live", "room-4", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im.conversationType("conv-room-4", EntityGroupType.CHATROOM.getValue());
        final String uid = ChatRoomConversationTest.logInOverIm(im, "13800000034");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b4"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        waitFor(() -> im.roomMembers("conv-room-4").contains(uid));
        final EnterpriseLiveChatFragment chat = (EnterpriseLiveChatFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("chat");

        live.broadcastStatus("b4", 2);
        im.deliver("90001", "conv-room-4", "Content-Type:livecmd/json\r\n\r\n{\"cmd\":\"LIVE_CONNECT_AGREE\",\"message\":{\"type\":1}}");
        waitFor(() -> !server.requests("/b4/channel/token").isEmpty());
        for (int i = 0; i < 60 && chat.getConnectStatus() != SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE, chat.getConnectStatus());
        assertNull(live.channelToken("b4", uid + "2"));
        controller.pause().stop().destroy();
    }

    /**
     * The play screen's chat input sends what is typed to the live's chat room over the IM
     * connection, and what another member of the room says reaches the screen's chat list.
     */
    @Test
    public void thePlayScreensChatSendsToTheRoomAndShowsWhatOthersSay() throws Exception {
        StandInServer server = StandInServer.start();
        im = ImStandIn.start();
        ChatRoomStandIn.install(server).addRoom("room-5", "gid-room-5", "conv-room-5", "Biology live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        LiveStandIn.install(server).addLivingBroadcast(server, "b5", "Biology live", "room-5", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im.conversationType("conv-room-5", EntityGroupType.CHATROOM.getValue());
        final String uid = ChatRoomConversationTest.logInOverIm(im, "13800000035");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b5"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final View page = controller.get().getWindow().getDecorView();
        waitFor(() -> im.roomMembers("conv-room-5").contains(uid));

        EditText input = page.findViewById(R.id.et_sendmessage);
        assertTrue(input.isShown());
        input.setText("Hello class");
        page.findViewById(R.id.iv_send).performClick();
        waitFor(() -> !im.history("conv-room-5").isEmpty());
        assertTrue(im.history("conv-room-5").get(0).content.endsWith("Hello class"));
        assertEquals(uid, im.history("conv-room-5").get(0).sender);

        im.deliver("20001", "conv-room-5", "Content-Type:text/plain\r\n\r\nWelcome all");
        // the chat's message list takes it (shown while the chat room is on, with the IM component)
        final RecyclerView messages = page.findViewById(R.id.rv_message);
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = messages.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(messages, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertTrue(hasText(row.itemView, "Welcome all"));
        controller.pause().stop().destroy();
    }

    /**
     * With the live chat set to 10 characters a message, a text pasted into the empty chat input
     * keeps its first 10 characters.
     */
    @Test
    public void aTextPastedIntoTheChatInputKeepsOnlyTheSetLength() throws Exception {
        StandInServer server = StandInServer.start();
        im = ImStandIn.start();
        ChatRoomStandIn.install(server).addRoom("room-7", "gid-room-7", "conv-room-7", "History live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        LiveStandIn.install(server).addLivingBroadcast(server, "b7", "History live", "room-7", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im.conversationType("conv-room-7", EntityGroupType.CHATROOM.getValue());
        final String uid = ChatRoomConversationTest.logInOverIm(im, "13800000037");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();
        int maxInput = SmartLiveChatRoomEngine.getMaxChatInput();
        SmartLiveChatRoomEngine.init(SmartLiveChatRoomEngine.isChatRoomEnable(), SmartLiveChatRoomEngine.getMessageLimit(), 10);
        try {
            final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                    .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b7"));
            waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
            ActivityController<EnterpriseLivePlayActivity> controller =
                    Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            final View page = controller.get().getWindow().getDecorView();
            waitFor(() -> im.roomMembers("conv-room-7").contains(uid));

            EditText input = page.findViewById(R.id.et_sendmessage);
            input.setText("Read chapter 3");
            assertEquals("Read chapt", input.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            SmartLiveChatRoomEngine.init(SmartLiveChatRoomEngine.isChatRoomEnable(), SmartLiveChatRoomEngine.getMessageLimit(), maxInput);
        }
    }

    /** A top message pinned by a member whose uid is past the int range is taken, sender and all. */
    @Test
    public void aTopMessageOfAMemberWithALongUidIsTaken() throws Exception {
        StandInServer server = StandInServer.start();
        im = ImStandIn.start();
        ChatRoomStandIn.install(server).addRoom("room-6", "gid-room-6", "conv-room-6", "Physics live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        LiveStandIn.install(server).addLivingBroadcast(server, "b6", "Physics live", "room-6", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        im.conversationType("conv-room-6", EntityGroupType.CHATROOM.getValue());
        final String uid = ChatRoomConversationTest.logInOverIm(im, "13800000036");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b6"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        final ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final TextView title = controller.get().findViewById(R.id.tv_live_title);
        waitFor(() -> "Physics live".contentEquals(title.getText()) && im.roomMembers("conv-room-6").contains(uid));

        im.deliver("90001", "conv-room-6", "Content-Type:livecmd/json\r\n\r\n{\"cmd\":\"LIVE_TOP_MESSAGES\","
                + "\"message\":{\"items\":[{\"sender_uid\":\"3000000001\",\"content\":\"Read chapter 3\"}]}}");
        waitFor(() -> controller.get().senderUid == 3000000001L);
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** Whether the view or one inside it has the text. */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    /** The list view among the page's views that lists the text, null when none does. */
    private static ListView listOf(View view, String text) {
        if (view instanceof ListView) {
            Adapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (text.equals(adapter.getItem(i))) {
                    return (ListView) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A live that has ended gives no seat: the viewer is told so and no play screen opens. */
    @Test
    public void anEndedLiveOpensNoPlayScreen() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addLivingBroadcast(server, "b8", "Geometry live", "room-8", "90001").broadcastStatus("b8", 2);
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        waitOutStartWindow();
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b8"));
        final String ended = app.getString(R.string.live_error_tip_has_end);
        waitFor(() -> ended.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.requests("/b8/actions/seat").isEmpty());
        assertNull(shadowOf(caller).peekNextStartedActivity());
    }

    /**
     * A replay's detail page opens the same play screen in its replay branch: the replay's player
     * (not the live's) with the replay's name.
     */
    @Test
    public void replayDetailOpensThePlayScreenOnTheReplay() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addReplay("r7", "Algebra replay", "room-7");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/replay_detail?rid=r7"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("INTENT_KEY_LAUNCH_MODE", -1));

        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup();
        final TextView title = controller.get().findViewById(R.id.tv_live_title);
        waitFor(() -> "Algebra replay".contentEquals(title.getText()));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_player_container)
                instanceof com.nd.sdp.live.impl.play.fragment.EnterpriseLiveReplayFragment);
        controller.pause().stop().destroy();
    }

    /**
     * A replay goes on from where the user's record says he left it, reports its watch to the live
     * server, and the screen's end reports the watch's end with the time watched.
     */
    @Test
    public void aReplayGoesOnFromItsRecordAndReportsItsWatch() throws Exception {
        StandInServer server = StandInServer.start();
        final LiveStandIn live = LiveStandIn.install(server).addReplay("r3", "Chemistry replay", "room-3")
                .watchedUpTo("r3", 90);
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/replay_detail?rid=r3"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        waitFor(() -> live.replayWatches().containsValue("watching"));
        for (int i = 0; i < 30; i++) { // the replay plays on while the watch's answer reaches the screen
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        controller.pause().stop().destroy();
        waitFor(() -> live.replayWatches().values().iterator().next().startsWith("ended after "));
        assertEquals("ended after 90s", live.replayWatches().values().iterator().next());
        assertEquals(1, live.replayWatches().size());
    }

    /**
     * A live that has not begun shows its pre-live notice in the player with the booking button;
     * booking it takes the state the live server answers.
     */
    @Test
    public void aLiveNotBegunShowsItsNoticeAndIsBooked() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addLivingBroadcast(server, "b6", "Physics live", "room-6", "90001")
                .broadcastStatus("b6", 0);
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        waitOutStartWindow();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.videolive")
                .goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b6"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final View page = controller.get().getWindow().getDecorView();
        final String book = app.getString(R.string.live_list_subscribe);
        waitFor(() -> page.findViewById(R.id.btn_subscribe) != null
                && book.contentEquals(((TextView) page.findViewById(R.id.btn_subscribe)).getText()));

        page.findViewById(R.id.btn_subscribe).performClick();
        final String booked = app.getString(R.string.live_list_subscribed);
        waitFor(() -> booked.contentEquals(((TextView) page.findViewById(R.id.btn_subscribe)).getText()));
        assertEquals(app.getString(R.string.live_subscribe_success), ShadowToast.getTextOfLatestToast());
        assertEquals("PUT", server.requests("/b6/appoints").get(0).method);
        controller.pause().stop().destroy();
    }

    /** The play screens refuse a start within a second of the last one (shared by all of them). */
    static void waitOutStartWindow() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** The chat-room server address of the chat-room component's service settings. */
    @SuppressWarnings("unchecked")
    static void pointChatRoomServerAt(String url) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.imchatroom");
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        Map<String, Object> chatRoom = all.get("com.nd.sdp.component.imchatroom");
        if (chatRoom == null) {
            chatRoom = new HashMap<>();
            all.put("com.nd.sdp.component.imchatroom", chatRoom);
        }
        chatRoom.put("CHAT_ROOM_URL", url);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
