package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ImStandIn;

/**
 * The chat's emotion panel: it shows the emotion groups of the app's resource wiring; the first
 * emotion tapped is typed into the input as its code, and the text sent carries it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEmotionPanelTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void anEmotionTappedInThePanelIsSentInTheText() throws Exception {
        im = ChatListTabTest.logIn("13800000034");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "how are you?");
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        GridView[] panel = new GridView[1];
        waitFor(() -> (panel[0] = grid(chat.getWindow().getDecorView())) != null && panel[0].getCount() > 0);
        panel[0].performItemClick(null, 0, 0);

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        waitFor(() -> "[sys:1001]".equals(input.getText().toString()) && chat.findViewById(R.id.btn_send).isShown());
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> im.history(ChatLongClickMenuTest.convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.endsWith("[sys:1001]")));
    }

    private static GridView grid(View view) {
        if (view instanceof GridView && view.isShown()) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
