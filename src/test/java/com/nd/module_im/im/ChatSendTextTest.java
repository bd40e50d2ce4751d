package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
 * A conversation opened from its row of the chat list tab (the chat screen, ChatActivity): a
 * text typed in the input and sent reaches the stand-in IM server's history of the conversation
 * and shows in the chat, with no row for the typing notice the input sends meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTextTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aTextSentInTheChatReachesTheServer() throws Exception {
        im = ChatListTabTest.logIn("13800000012");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nare you there?");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatListTabTest.texts(tab, R.id.tv_recent_content).contains("are you there?"));
        Intent intent = openRow(tab);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("yes, on my way");
        waitFor(() -> chat.findViewById(R.id.btn_send).isShown());
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.endsWith("yes, on my way")));
        // the chat shows what was said, not the typing notice that the input sent before
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("yes, on my way"));
        assertFalse(ChatListTabTest.texts(chat, R.id.tvTitle).contains(chat.getString(R.string.im_chat_unknown_message)));
    }

    /**
     * Taps the chat list's row; the chat that it starts once the row has the contact's name (looked
     * up off the main thread when it is not known yet).
     */
    public static Intent openRow(Activity tab) throws Exception {
        row(tab.getWindow().getDecorView()).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(tab).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The chat list row: the view that holds the last message's text and has the row's click. */
    public static View row(View root) {
        View content = root.findViewById(R.id.tv_recent_content);
        View view = content;
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
