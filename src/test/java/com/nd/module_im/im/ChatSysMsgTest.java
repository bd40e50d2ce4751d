package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ImStandIn;

/**
 * System messages (sysMsg): a "friend accepted" notice (NTF_FRD_ACCEPT) that the stand-in IM server
 * delivers shows in the chat opened from its chat list row as a system row with the friend supplier's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSysMsgTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aFriendAcceptedNoticeShowsAsASystemRowInTheChat() throws Exception {
        im = ChatListTabTest.logIn("13800000071");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:ntf/json\r\n\r\n" + new JSONObject().put("cmd", "NTF_FRD_ACCEPT")
                .put("friend", new JSONObject().put("uri", PEER).put("intimacy", 1)));
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatSendTextTest.row(tab.getWindow().getDecorView()) != null);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        String[] accepted = chat.getString(R.string.im_chat_friend_accepted, "\n").split("\n");
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tvContent).stream()
                .anyMatch(t -> t.startsWith(accepted[0]) && t.endsWith(accepted[1])));
    }
}
