package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.ImStandIn;
import standin.StandInServer;

/**
 * The merged forward: two messages of the one-to-one chat (opened from its chat list row), picked
 * with the long-press menu's "More", go with the multi-select's forward button to a chosen
 * conversation as one associate message, whose messages the IM core stores on the server first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMergedForwardTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void twoMessagesPickedAreForwardedMerged() throws Exception {
        im = ChatListTabTest.logIn("13800000071");
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc");
        ChatSendFileTest.coreService("ENTITY_GROUP_URL", server.baseUrl() + "/imsvc/entity");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "first of two");
        String convId = ChatLongClickMenuTest.convId;
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nsecond of two");
        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).contains("second of two"));

        ChatLongClickMenuTest.click(chat, "first of two", R.string.im_chat_item_menu_more);
        List<View> picks = new ArrayList<>();
        waitFor(() -> picks(chat.getWindow().getDecorView(), picks).size() == 2);
        for (View pick : picks) {
            pick.performClick();
        }
        View forward = ((ViewGroup) chat.findViewById(R.id.ll_mutil_btn_layout)).getChildAt(0);
        assertTrue(forward.isEnabled());
        forward.performClick();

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

        waitFor(() -> im.history(convId).stream().anyMatch(m -> ChatListTabTest.uid.equals(m.sender)
                && m.content.startsWith("Content-Type:associate/xml") && m.content.contains("rid=")));
        String stored = server.requests("/conversations/multi_messages").get(0).body;
        assertTrue(stored.contains("first of two") && stored.contains("second of two"));
    }

    /** The picking areas that the multi-select shows over the text rows. */
    private static List<View> picks(View view, List<View> found) {
        if (view instanceof ChatItemView_Text) {
            View pick = view.findViewById(R.id.multi_forward_click_ln);
            if (pick != null && pick.getVisibility() == View.VISIBLE && !found.contains(pick)) {
                found.add(pick);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            picks(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
