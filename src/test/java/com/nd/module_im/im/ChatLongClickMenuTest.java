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
 * pop menu; its "Copy" entry puts the text on the clipboard.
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
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\ncopy me please");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatListTabTest.texts(tab, R.id.tv_recent_content).contains("copy me please"));
        ChatSendTextTest.row(tab.getWindow().getDecorView()).performClick();
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("copy me please"));

        View text = chat.findViewById(R.id.tv_chatcontent_send);
        while (!(text instanceof ChatItemView_Text)) {
            text = (View) text.getParent();
        }
        assertTrue(text.performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BlurPopMenu && menu.isShowing());
        View copy = find(menu.getWindow().getDecorView(), chat.getString(R.string.im_chat_copy));
        ((View) copy.getParent()).performClick();

        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(() -> clipboard.hasPrimaryClip());
        assertEquals("copy me please", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static View find(View view, String label) {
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
