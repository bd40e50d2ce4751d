package com.nd.android.im.chatroom_sdk.impl.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import standin.ChatRoomStandIn;
import standin.StandInServer;

/**
 * A live broadcast's chat room as the IM core makes it once the live component has seen the
 * login: its conversation logs in with the IM conversation that the chat-room server names for
 * the room; a login that fails because the room is gone drops the room from the SDK's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomConversationTest {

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
    public void roomLoginTakesTheConversationOfTheChatRoomServer() throws Exception {
        final IMConversationImpl_ChatRoom room = roomConversation("room-1");
        room.loginChatRoom();
        waitFor(() -> "conv-room-1".equals(room.getConversationId()));
        assertEquals("gid-room-1", room.getEntityGroupId());
    }

    @Test
    public void loginToARoomThatIsGoneDropsTheRoom() throws Exception {
        final IMConversationImpl_ChatRoom room = roomConversation("room-2");
        room.loginChatRoom();
        waitFor(() -> "gid-room-2".equals(room.getEntityGroupId()));

        room.notifyLoginResult(false, "IMCORE/CR_NOT_ALLOWED");
        assertEquals("gid-room-2", room.getEntityGroupId());
        room.notifyLoginResult(false, "IMCORE/CR_CHATROOM_NOT_FOUND");
        assertNull(room.getEntityGroupId());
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
