package com.nd.im.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import standin.FriendStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * Friend system messages from the stand-in IM server after the user center login has connected
 * the IM core: "the other side accepted my request" (NTF_FRD_ACCEPT) puts the friend in the
 * friend list, "a friend was edited" (NTF_FRD_EDIT) changes its remark there; a message whose
 * friend has no uri changes nothing. The friend group (tag) messages add, rename and delete a
 * group of friends; a deleted group's friend goes back to the default group.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSysMsgTest {

    private static final String PEER = "20000051";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        FriendFactory.setBaseUrl(null);
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void acceptedAndEditedFriendsReachTheFriendList() throws Exception {
        StandInServer server = StandInServer.start();
        FriendStandIn.install(server);
        FriendFactory.setBaseUrl(server.baseUrl() + FriendStandIn.PATH);
        im = ImStandIn.start();
        String uid = ChatRoomConversationTest.logInOverIm(im, "13800000051");
        MyFriends friends = _IMManager.instance.getMyFriends();
        String convId = im.createConversation(uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);

        im.deliver(PEER, convId, sysMsg("NTF_FRD_ACCEPT", new JSONObject().put("remark_name", "no uri")));
        im.deliver(PEER, convId, sysMsg("NTF_FRD_ACCEPT", new JSONObject().put("uri", PEER).put("intimacy", 1)));
        waitFor(() -> friends.isMyFriend(PEER) && FriendCacheManager.getInstance().getFriend(PEER) != null);
        assertEquals(1, FriendCacheManager.getInstance().getAllFriend().size());

        im.deliver(PEER, convId, sysMsg("NTF_FRD_EDIT", new JSONObject().put("uri", PEER).put("intimacy", 1)
                .put("remark_name", "Old classmate")));
        waitFor(() -> "Old classmate".equals(FriendCacheManager.getInstance().getFriend(PEER).getRemarkName()));
        assertEquals("Old classmate", friends.getFriendLocal(PEER).getRemarkName());
        assertTrue(friends.isMyFriend(PEER));
        assertFalse(friends.isMyFriend("20000052"));
    }

    @Test
    public void friendGroupMessagesKeepTheGroupsOfFriends() throws Exception {
        StandInServer server = StandInServer.start();
        FriendStandIn.install(server);
        FriendFactory.setBaseUrl(server.baseUrl() + FriendStandIn.PATH);
        im = ImStandIn.start();
        String uid = ChatRoomConversationTest.logInOverIm(im, "13800000053");
        FriendModule groups = MyFriendsImpl.getInstance().getFriendModule();
        String convId = im.createConversation(uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);

        im.deliver(PEER, convId, tagMsg("NTF_TAG_ADD", new JSONObject().put("tag", new JSONObject()
                .put("tag_id", 7).put("name", "Classmates").toString())));
        im.deliver(PEER, convId, sysMsg("NTF_FRD_ACCEPT", new JSONObject().put("uri", PEER).put("intimacy", 1).put("tag_id", 7)));
        waitFor(() -> groups.getLocalFriendGroups().size() == 1
                && FriendCacheManager.getInstance().getFriend(PEER) != null);
        assertEquals("Classmates", groups.getLocalFriendGroups().get(0).getName());
        assertEquals(7, groups.getFriendById(PEER).getFriendGroupId());

        im.deliver(PEER, convId, tagMsg("NTF_TAG_EDIT", new JSONObject().put("tag", new JSONObject()
                .put("tag_id", 7).put("name", "Old classmates").toString())));
        waitFor(() -> "Old classmates".equals(groups.getLocalFriendGroups().get(0).getName()));
        im.deliver(PEER, convId, tagMsg("NTF_TAG_DELETE", new JSONObject().put("tag_id", 7)));
        waitFor(() -> groups.getLocalFriendGroups().isEmpty() && groups.getFriendById(PEER).getFriendGroupId() == 0);
    }

    private static String tagMsg(String cmd, JSONObject fields) throws Exception {
        return "Content-Type:ntf/json\r\n\r\n" + fields.put("cmd", cmd);
    }

    private static String sysMsg(String cmd, JSONObject friend) throws Exception {
        return "Content-Type:ntf/json\r\n\r\n" + new JSONObject().put("cmd", cmd).put("friend", friend.toString());
    }

    /** Runs the main looper while the IM core's threads work. */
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
