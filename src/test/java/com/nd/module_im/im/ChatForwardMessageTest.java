package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static com.nd.module_im.im.ChatLongClickMenuTest.convId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ImStandIn;

/**
 * The "Forward" entry of a received text's long-press menu opens the choose-contact page
 * (search_v2) with the recent conversations; the one chosen, after the confirm, opens its chat,
 * which sends the text to the stand-in IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatForwardMessageTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theLongPressMenuForwardsTheTextToAChosenConversation() throws Exception {
        im = ChatListTabTest.logIn("13800000016");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "pass this on");
        ChatLongClickMenuTest.click(chat, "pass this on", R.string.im_chat_forward);
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), intent.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(ChooseContactActivity.class, intent).setup().get();

        RecyclerView recent = (RecyclerView) choose.findViewById(R.id.rv_recent_contact);
        waitFor(() -> recent.getChildCount() == 2);
        recent.getChildAt(1).performClick();
        choose.findViewById(R.id.btn_done).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Robolectric.buildActivity(ChatActivity.class, shadowOf(choose).getNextStartedActivity()).setup();

        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.endsWith("pass this on")));
    }
}
