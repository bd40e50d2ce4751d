package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.module_im.group.activity.GroupsActivityStyle2;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.protobuf.rpc.UserAccess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.FriendStandIn;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * The contact tabs at the head of the chat list tab (the page's nav items "friend,group"): the
 * "Groups" tab opens the groups page, which lists the user's group from the stand-in group
 * service; a group made through the app opens its chat, whose text the stand-in IM server keeps in
 * the group's conversation and delivers to a member who is online. The "Friends" tab opens the
 * friend page with the user's friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListContactTabsTest {

    private ImStandIn im;
    private Socket member;

    @After
    public void tearDown() throws Exception {
        FriendFactory.setBaseUrl(null);
        if (member != null) {
            member.close();
        }
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theGroupsTabListsTheUsersGroupWhoseChatReachesAMemberOnline() throws Exception {
        im = ChatListTabTest.logIn("13800000017");
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        Group group = MyGroups.getInstance().createGroup("Climbers", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Collections.singletonList(PEER), GroupMsgPolicy.Normal, "");
        List<String> received = memberOnline(PEER);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatLongClickMenuTest.find(tab.getWindow().getDecorView(), tab.getString(R.string.im_chat_groups)) != null);
        ChatLongClickMenuTest.find(tab.getWindow().getDecorView(), tab.getString(R.string.im_chat_groups)).performClick();
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(GroupsActivityStyle2.class.getName(), intent.getComponent().getClassName());
        Activity groups = Robolectric.buildActivity(GroupsActivityStyle2.class, intent).setup().get();

        waitFor(() -> ChatLongClickMenuTest.find(groups.getWindow().getDecorView(), "Climbers") != null);
        ListView list = (ListView) groups.findViewById(R.id.phlv_list_view);
        View row = ChatLongClickMenuTest.find(list, "Climbers");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent toChat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().visible().get();

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello climbers");
        waitFor(() -> chat.findViewById(R.id.btn_send).isShown());
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> im.history(group.getConvid()).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.endsWith("hello climbers")));
        waitFor(() -> received.stream().anyMatch(c -> c.endsWith("hello climbers")));
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("hello climbers"));
        assertTrue(chat.findViewById(R.id.chat_item_failed_iv) == null
                || !chat.findViewById(R.id.chat_item_failed_iv).isShown());
    }

    /** The group member logs in to the IM server with a client of his own; the texts that reach it. */
    private List<String> memberOnline(String uid) throws Exception {
        im.addUser(uid, "token-" + uid);
        member = new Socket(im.host(), im.port());
        member.getOutputStream().write(ImStandIn.frame(ImStandIn.OP_REQUEST, Package.Body.newBuilder()
                .addMsgs(Package.RequestMsg.newBuilder().setMethodId(ImStandIn.METHOD_AUTH).setSeq(1)
                        .setData(UserAccess.AuthRequest.newBuilder().setUid(uid).setPlatformType(3).setLoginInfo("{}")
                                .setAuthData("{\"access_token\":\"token-" + uid + "\"}").build().toByteString())
                        .build().toByteString()).build().toByteArray()));
        List<String> received = new CopyOnWriteArrayList<>();
        DataInputStream in = new DataInputStream(member.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                byte[] header = new byte[8];
                while (true) {
                    in.readFully(header);
                    byte[] body = new byte[((header[4] & 0xFF) << 24) | ((header[5] & 0xFF) << 16)
                            | ((header[6] & 0xFF) << 8) | (header[7] & 0xFF)];
                    in.readFully(body);
                    Package.RequestMsg msg = header[3] == ImStandIn.OP_REQUEST
                            ? Package.RequestMsg.parseFrom(Package.Body.parseFrom(body).getMsgs(0)) : null;
                    if (msg != null && msg.getMethodId() == ImStandIn.NOTIFY_INBOX_MSG_ARRIVED) {
                        received.add(Sync.InboxMsgArrivedNotify.parseFrom(msg.getData()).getContent().toStringUtf8());
                    }
                }
            } catch (Exception e) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        waitFor(() -> im.isOnline(uid));
        return received;
    }

    @Test
    public void theFriendsTabOpensTheFriendPageWithTheUsersFriend() throws Exception {
        im = ChatListTabTest.logIn("13800000072");
        StandInServer server = StandInServer.start();
        FriendStandIn.install(server).acceptsEveryone("30000071");
        FriendFactory.setBaseUrl(server.baseUrl() + FriendStandIn.PATH);
        _IMManager.instance.getMyFriends().addFriend(new FriendRequest("30000071", 0, "hi", 0));

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatLongClickMenuTest.find(tab.getWindow().getDecorView(), tab.getString(R.string.im_chat_friend)) != null);
        View friendsTab = ChatLongClickMenuTest.find(tab.getWindow().getDecorView(), tab.getString(R.string.im_chat_friend));
        while (!friendsTab.hasOnClickListeners()) {
            friendsTab = (View) friendsTab.getParent();
        }
        friendsTab.performClick();
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), intent.getComponent().getClassName());
        Activity friends = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        waitFor(() -> ChatLongClickMenuTest.find(friends.getWindow().getDecorView(), "30000071") != null);
    }
}
