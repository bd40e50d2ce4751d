package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.texts;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;

import nd.sdp.android.im.sdk._IMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ImStandIn;

/**
 * A burn-after-reading text received in a one-to-one chat shows its tap-to-read tip, not the text;
 * a tap on the tip shows the text and starts the count down, at whose end the message is gone
 * from the chat and the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBurnAfterReadTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aBurnTextShowsOnATapAndIsGoneAfterItsCountDown() throws Exception {
        im = ChatListTabTest.logIn("13800000018");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text-burn/plain\r\n\r\nsecret note");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> !texts(tab, R.id.tv_recent_content).isEmpty());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        waitFor(() -> chat.findViewById(R.id.burn_tip_text) != null && chat.findViewById(R.id.burn_tip_text).isShown());
        assertFalse(texts(chat, R.id.tv_chatcontent_send).contains("secret note"));

        chat.findViewById(R.id.burn_tip_text).performClick();
        assertTrue(texts(chat, R.id.tv_chatcontent_send).contains("secret note"));
        waitFor(() -> _IMManager.instance.getConversation(convId).getLatestMessage() == null);
        waitFor(() -> !texts(chat, R.id.tv_chatcontent_send).contains("secret note"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aBurnTextsCountDownIsDrawnAtTheTipsTextSize() throws Exception {
        im = ChatListTabTest.logIn("13800000018");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text-burn/plain\r\n\r\nsecret note");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> !texts(tab, R.id.tv_recent_content).isEmpty());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        waitFor(() -> chat.findViewById(R.id.burn_tip_text) != null && chat.findViewById(R.id.burn_tip_text).isShown());
        TextView tip = (TextView) chat.findViewById(R.id.burn_tip_text);
        ViewGroup row = (ViewGroup) tip.getParent().getParent();
        TextView countDown = (TextView) row.getChildAt(row.getChildCount() - 1);

        tip.performClick();
        waitFor(() -> countDown.isShown() && countDown.getText().toString().matches("[0-9]+"));
        assertEquals(tip.getTextSize(), countDown.getTextSize(), 0.01f);
    }
}
