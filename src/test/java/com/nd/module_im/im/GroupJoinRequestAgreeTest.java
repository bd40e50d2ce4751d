package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * A join request to the owner's group (system message NTF_GRP_REQUEST), opened from its chat list
 * row: the row's agree button approves the applicant at the stand-in group service.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinRequestAgreeTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void agreeingTheRequestMakesTheApplicantAMember() throws Exception {
        im = ChatListTabTest.logIn("13800000095");
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        long gid = MyGroups.getInstance().createGroup("Chess", "", GroupJoinRequestPolicy.NEW_POLICY_NEED,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "").getGid();
        store.addRequest(gid, PEER, "let me in");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:ntf/json\r\n\r\n" + new JSONObject().put("cmd", "NTF_GRP_REQUEST")
                .put("gid", gid).put("uri", PEER).put("note", "let me in")
                .put("group_info", new JSONObject().put("gid", gid).put("gname", "Chess")));

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> tab.findViewById(R.id.tv_recent_content) != null);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        waitFor(() -> chat.findViewById(R.id.llOp) != null && chat.findViewById(R.id.llOp).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.tvAgree).performClick();

        waitFor(() -> store.group(gid).members.containsKey(PEER));
    }
}
