package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static com.nd.module_im.im.ChatLongClickMenuTest.convId;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;

import nd.sdp.android.im.sdk._IMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ImStandIn;

/**
 * The "Delete" entry of a received text's long-press menu in the chat removes the message from
 * the chat and from the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDeleteMessageTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theLongPressMenuDeletesTheMessage() throws Exception {
        im = ChatListTabTest.logIn("13800000014");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "delete me please");
        ChatLongClickMenuTest.click(chat, "delete me please", R.string.im_chat_delete);

        waitFor(() -> !ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("delete me please"));
        assertNull(_IMManager.instance.getConversation(convId).getLatestMessage());
    }
}
