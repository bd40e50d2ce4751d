package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ImStandIn;

/**
 * A control message that the IM core builds: the Shake entry of the input's panel, in the
 * one-to-one chat opened from its chat list row, sends the peer a shake (ctl/json, SHAKE_WINDOW),
 * which the stand-in IM server keeps in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShakeTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theShakeEntrySendsAShakeControlMessage() throws Exception {
        im = ChatListTabTest.logIn("13800000054");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nhello");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatListTabTest.texts(tab, R.id.tv_recent_content).contains("hello"));
        Intent intent = ChatSendTextTest.openRow(tab);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();

        chat.findViewById(R.id.btn_more).performClick();
        String label = chat.getString(R.string.im_chat_attach_shake);
        waitFor(() -> ChatSendFileTest.clickEntry(chat.getWindow().getDecorView(), label));
        waitFor(() -> im.history(convId).stream().anyMatch(m -> ChatListTabTest.uid.equals(m.sender)
                && m.content.startsWith("Content-Type:ctl/json") && m.content.contains("SHAKE_WINDOW")));
    }
}
