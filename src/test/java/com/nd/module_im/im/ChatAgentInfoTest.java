package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.module_im.im.activity.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ImStandIn;
import standin.StandInServer;

/**
 * The robot's (an agent user's) chat, opened from its chat list row after the robot wrote:
 * tapping the robot's avatar on its message opens the agent's info page with the robot's name
 * from the agent service; its clear-history action, confirmed, deletes the chat's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAgentInfoTest {

    private static final String AGENT = "281474976710658";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        IMConfigManager.setConfig("IM_CORE_API", null);
        IMConfigManager.setConfig("AGENT_URL", null);
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void tappingTheRobotsAvatarShowsItsInfoPage() throws Exception {
        im = ChatListTabTest.logIn("13800000052");
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc").agentUser(AGENT, "Study robot");
        IMConfigManager.setConfig("IM_CORE_API", server.baseUrl() + "/imsvc/core");
        IMConfigManager.setConfig("AGENT_URL", server.baseUrl() + "/imsvc/agent");
        String convId = im.createConversation(ChatListTabTest.uid, AGENT);
        im.deliver(AGENT, convId, "Content-Type:text/plain\r\n\r\nhello from your robot");
        waitFor(() -> ConversationManager.getInstance().getConversation(convId) != null
                && ConversationManager.getInstance().getConversation(convId).getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatListTabTest.texts(tab, R.id.tv_recent_content).contains("hello from your robot"));
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("hello from your robot"));
        View row = ChatLongClickMenuTest.find(chat.getWindow().getDecorView(), "hello from your robot");
        while (row.findViewById(R.id.chat_item_head_iv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.chat_item_head_iv).performClick();

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(AgentInfoActivity.class.getName(), started[0].getComponent().getClassName());
        Activity info = Robolectric.buildActivity(AgentInfoActivity.class, started[0]).setup().get();
        waitFor(() -> ChatListTabTest.texts(info, R.id.name_tv).contains("Study robot"));

        info.findViewById(R.id.tv_clear_chat_recorder).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> info.getString(R.string.im_chat_deleted).equals(ShadowToast.getTextOfLatestToast()));
    }
}
