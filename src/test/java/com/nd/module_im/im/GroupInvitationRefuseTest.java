package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * A received group invitation (system message NTF_GRP_INVITE), opened from its chat list row: the
 * invitation row's refuse button answers the invitation at the stand-in group service, which no
 * longer waits for the user, and the user does not join.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInvitationRefuseTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void refusingTheInvitationAnswersTheGroupService() throws Exception {
        im = ChatListTabTest.logIn("13800000094");
        StandInServer server = StandInServer.start();
        String me = GroupCore.getCurrentUri();
        ImGroupStandIn store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        long gid = store.addOthersGroup(PEER, "Bridge", 2);
        store.inviteMe(gid);
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:ntf/json\r\n\r\n" + new JSONObject().put("cmd", "NTF_GRP_INVITE")
                .put("gid", gid).put("operator", PEER).put("uri", PEER).put("info", new JSONObject().put("gid", gid).put("gname", "Bridge")));

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> tab.findViewById(R.id.tv_recent_content) != null);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        // the row's agree / refuse buttons show once its action presenter is made
        waitFor(() -> chat.findViewById(R.id.llOp) != null && chat.findViewById(R.id.llOp).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.tvRefuse).performClick();

        waitFor(() -> store.group(gid).waiting.isEmpty());
        assertFalse(store.group(gid).members.containsKey(me));
        waitFor(() -> chat.getString(R.string.im_chat_refuse_group_invitation_successfully)
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
