package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;

import android.app.Activity;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ImStandIn;

/**
 * A conversation's earlier messages, which this device never received: the chat opened from its
 * chat list row asks the stand-in IM server for the history before the newest message and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theChatShowsTheConversationsEarlierMessages() throws Exception {
        im = ChatListTabTest.logIn("13800000033");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        im.keep(PEER, convId, "Content-Type:text/plain\r\n\r\nlunch tomorrow?");
        im.keep(ChatListTabTest.uid, convId, "Content-Type:text/plain\r\n\r\nsure, at noon");
        Activity chat = ChatLongClickMenuTest.chatWithReceivedIn(im, convId, "see you there");

        waitFor(() -> {
            List<String> shown = ChatListTabTest.texts(chat, R.id.tv_chatcontent_send);
            return shown.contains("lunch tomorrow?") && shown.contains("sure, at noon");
        });
    }
}
