package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.module_im.group.activity.GroupsActivityStyle2;
import com.nd.module_im.im.activity.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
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
 * service; a group opens its chat. The "Friends" tab opens the friend page with the user's friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListContactTabsTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        FriendFactory.setBaseUrl(null);
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theGroupsTabListsTheUsersGroups() throws Exception {
        im = ChatListTabTest.logIn("13800000017");
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        MyGroups.getInstance().createGroup("Climbers", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");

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
        assertEquals(ChatActivity.class.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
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
