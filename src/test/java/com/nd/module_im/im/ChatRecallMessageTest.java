package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static com.nd.module_im.im.ChatLongClickMenuTest.convId;

import android.app.Activity;
import android.widget.EditText;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ImStandIn;

/**
 * The "Recall" entry of the long-press menu of a text the user sent in the chat has the stand-in
 * IM server recall it; the chat no longer shows the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecallMessageTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theLongPressMenuRecallsTheUsersMessage() throws Exception {
        im = ChatListTabTest.logIn("13800000015");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "say something");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("take this back");
        waitFor(() -> chat.findViewById(R.id.btn_send).isShown());
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> im.history(convId).stream().anyMatch(m -> m.content.endsWith("take this back")));
        long sent = im.history(convId).stream().filter(m -> m.content.endsWith("take this back")).findFirst().get().msgId;
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("take this back"));
        ChatLongClickMenuTest.click(chat, "take this back", R.string.im_chat_recall);

        waitFor(() -> im.isRecalled(sent));
        waitFor(() -> !ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("take this back"));
    }
}
