package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;
import com.nd.module_popmenu.BlurPopMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ImStandIn;

/**
 * A long press on a received text in the chat (opened from its chat list row) opens the message's
 * pop menu; its "Copy" entry puts the text on the clipboard. (Delete, recall and forward: one test
 * class each, as the IM core's login holds for the test process.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLongClickMenuTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theLongPressMenuCopiesTheText() throws Exception {
        im = ChatListTabTest.logIn("13800000013");
        Activity chat = chatWithReceived(im, "copy me please");
        click(chat, "copy me please", R.string.im_chat_copy);

        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(() -> clipboard.hasPrimaryClip());
        assertEquals("copy me please", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The conversation with the peer that {@link #chatWithReceived} opened last. */
    static String convId;

    /** Has the peer send the text to the user logged in and opens the chat from its chat list row. */
    static Activity chatWithReceived(ImStandIn im, String text) throws Exception {
        return chatWithReceivedIn(im, im.createConversation(ChatListTabTest.uid, PEER), text);
    }

    /** The same in a conversation that the stand-in IM server has already. */
    static Activity chatWithReceivedIn(ImStandIn im, String conversationId, String text) throws Exception {
        convId = conversationId;
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\n" + text);
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatListTabTest.texts(tab, R.id.tv_recent_content).contains(text));
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains(text));
        return chat;
    }

    /** Long-presses the text's row and taps the menu entry with the label. */
    static void click(Activity chat, String text, int label) {
        View view = find(chat.getWindow().getDecorView(), text);
        while (!(view instanceof ChatItemView_Text)) {
            view = (View) view.getParent();
        }
        assertTrue(view.performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BlurPopMenu && menu.isShowing());
        View item = find(menu.getWindow().getDecorView(), chat.getString(label));
        ((View) item.getParent()).performClick();
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
