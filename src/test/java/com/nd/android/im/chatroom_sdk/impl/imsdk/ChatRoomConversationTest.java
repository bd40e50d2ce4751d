package com.nd.android.im.chatroom_sdk.impl.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.OtherParamsBuilder;
import com.torsavio.chatroom.core.im.msgtype.LiveBeginStreamingControlBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import standin.ChatRoomStandIn;
import standin.ImStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A live broadcast's chat room as the IM core makes it once the live component has seen the
 * login: its conversation logs in with the IM conversation that the chat-room server names for
 * the room; a login that fails because the room is gone drops the room from the SDK's cache.
 * Over the IM connection, the login joins the room (the answer says how many are in it) and the
 * members who come and go reach the conversation's member notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomConversationTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            logOutOverIm(im);
        }
    }

    @Test
    public void joiningTheRoomOverImBringsItsMembersComingAndGoing() throws Exception {
        im = ImStandIn.start();
        final String uid = logInOverIm(im, "13800000031");

        // the chat room's conversation, as the live chat's presenter opens it (with the room's IM
        // conversation, through the IM business layer)
        IConversation conversation = _IMManager.instance.createConversation("conv-live-7", "room-7",
                EntityGroupType.CHATROOM, MessageEntity.PERSON);
        assertTrue(conversation instanceof IConversation_ChatRoom);
        final IConversation_ChatRoom room = (IConversation_ChatRoom) conversation;
        room.loginChatRoom();
        waitFor(room::isLoginSuccess);
        assertTrue(im.roomMembers("conv-live-7").contains(uid));

        final List<IMConversationImpl_ChatRoom.IMemberNotify> heard = new CopyOnWriteArrayList<>();
        room.subscribeChatRoomMembers().subscribe(heard::add);
        waitFor(() -> !heard.isEmpty() && heard.get(heard.size() - 1).getRoomMemberCount() == 1);

        im.roomMemberJoins("conv-live-7", "20001");
        waitFor(() -> heard.get(heard.size() - 1).getRoomMemberCount() == 2);
        assertTrue(heard.get(heard.size() - 1) instanceof IMConversationImpl_ChatRoom.IMemberLoginNotify);
        assertEquals("20001", heard.get(heard.size() - 1).getChangeMembers().get(0));

        im.roomMemberLeaves("conv-live-7", "20001");
        waitFor(() -> heard.get(heard.size() - 1).getRoomMemberCount() == 1);
        assertTrue(heard.get(heard.size() - 1) instanceof IMConversationImpl_ChatRoom.IMemberLogoutNotify);
    }

    /**
     * Logs a new account of the stand-in user center (the mobile, password "Pass1234") in, with the
     * IM core pointed at the IM stand-in (which checks the account's tokens at the user center):
     * sends the login event to every component (the IM core connects, the live component registers
     * the chat-room conversations) and waits until the IM stand-in has the user online and the IM
     * core is connected. The caller's tear-down calls {@link #logOutOverIm}.
     *
     * @return the user's id
     */
    public static String logInOverIm(final ImStandIn im, String mobile) throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", ucBase);
        im.userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount(mobile, "Pass1234");
        RemoteDataHelper.loginObservable(mobile, "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        final String uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Connected);
        return uid;
    }

    /**
     * The tear-down of {@link #logInOverIm}, in the app's logout order (the user center first,
     * then the logout event, as the user center component's logout does): with the user signed
     * out, a restart the IM core was asked for before the stop finds no user and does not connect
     * again. Waits until the connection is closed, so that no close or reconnect of this test
     * reaches the next test's connection (the transport is one per process); then resets the
     * socket creator and the IM settings and stops the IM stand-in.
     */
    public static void logOutOverIm(ImStandIn im) throws Exception {
        UCManager.getInstance().logoutForce();
        UcComponentUtils.sendLogoutEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Disconnected);
        TlsSocketFactory.setSocketCreator(null);
        IMConfigManager.setConfig("IM_LBS_HOST", null);
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", null);
        im.stop();
    }

    private IMConversationImpl_ChatRoom roomConversation(String roomId) throws Exception {
        StandInServer server = StandInServer.start();
        ChatRoomStandIn.install(server).addRoom(roomId, "gid-" + roomId, "conv-" + roomId, "Algebra live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        ComponentBase live = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        live.loginEvent(new MapScriptable());
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .createConversation(null, roomId, EntityGroupType.CHATROOM.getValue());
        assertTrue(conversation instanceof IMConversationImpl_ChatRoom);
        return (IMConversationImpl_ChatRoom) conversation;
    }

    @Test
    public void roomLoginTakesTheChatRoomServersConversationAndARoomThatIsGoneIsDropped() throws Exception {
        final IMConversationImpl_ChatRoom room = roomConversation("room-2");
        room.loginChatRoom();
        waitFor(() -> "conv-room-2".equals(room.getConversationId()));
        assertEquals("gid-room-2", room.getEntityGroupId());

        room.notifyLoginResult(false, "IMCORE/CR_NOT_ALLOWED");
        assertEquals("gid-room-2", room.getEntityGroupId());
        room.notifyLoginResult(false, "IMCORE/CR_CHATROOM_NOT_FOUND");
        assertNull(room.getEntityGroupId());
    }

    /**
     * A message sent before the room is joined waits for the login; deleted meanwhile, it is not
     * sent once the login succeeds, while the one sent after it is.
     */
    @Test
    public void aMessageDeletedWhileTheRoomLogsInIsDroppedFromTheQueue() throws Exception {
        im = ImStandIn.start();
        logInOverIm(im, "13800000032");
        im.conversationType("conv-room-3", EntityGroupType.CHATROOM.getValue());
        final IMConversationImpl_ChatRoom room = roomConversation("room-3");
        IMMessage deleted = (IMMessage) MessageBuilder.text("sent by mistake").build();
        room.sendMessage(deleted);
        room.deleteMessage(deleted);
        room.sendMessage(MessageBuilder.text("hello room").build());
        waitFor(() -> !im.history("conv-room-3").isEmpty());
        assertEquals(1, im.history("conv-room-3").size());
        assertTrue(im.history("conv-room-3").get(0).content.endsWith("hello room"));
    }

    /** The room's control message that the live's stream has begun is read as such. */
    @Test
    public void aBeginStreamingControlMessageIsReadAsBeginStreaming() {
        IMessageBody body = Instance.get(MessageBodyParserFactory.class)
                .parse("ctl/json", "{\"cmd\":\"CMD_BEGIN_LIVE_STREAMING\"}");
        assertTrue(String.valueOf(body), body instanceof LiveBeginStreamingControlBody);
    }

    /** The chat-room server address of the chat-room component's service settings. */
    @SuppressWarnings("unchecked")
    private static void pointChatRoomServerAt(String url) throws Exception {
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

    private static void waitFor(Callable<Boolean> condition) throws Exception {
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
