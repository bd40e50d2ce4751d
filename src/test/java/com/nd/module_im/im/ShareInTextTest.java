package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static com.nd.module_im.im.ChatLongClickMenuTest.convId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.activity.ShareInSelectContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.ImStandIn;

/**
 * Another app's text share (ACTION_SEND, text/plain) resolves through the manifest's intent-filter
 * to the share-in page, which opens the choose-contact page; the conversation chosen, after the
 * confirm, opens its chat, which sends the text to the stand-in IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInTextTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aTextSharedFromAnotherAppGoesToTheChosenConversation() throws Exception {
        im = ChatListTabTest.logIn("13800000019");
        ChatLongClickMenuTest.chatWithReceived(im, "hello there");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared from outside");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(share, 0);
        assertTrue(found.stream().anyMatch(
                r -> ShareInSelectContactActivity.class.getName().equals(r.activityInfo.name)));
        share.setClassName(RuntimeEnvironment.getApplication(), ShareInSelectContactActivity.class.getName());
        Activity shareIn = Robolectric.buildActivity(ShareInSelectContactActivity.class, share).create().get();

        Intent intent = shadowOf(shareIn).getNextStartedActivity();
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
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.endsWith("shared from outside")));
    }
}
