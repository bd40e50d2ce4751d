package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.activity.ShareInSelectGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * Another app's text share resolves through the manifest's intent-filter to the share-in page to
 * groups too, which opens the group picker; the group chosen, its chat opens and sends the text to
 * the stand-in IM server in the group's conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInGroupTextTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aTextSharedFromAnotherAppGoesToTheChosenGroup() throws Exception {
        im = ChatListTabTest.logIn("13800000020");
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        Group group = MyGroups.getInstance().createGroup("Readers", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        ConversationManager.getInstance().createConversation(group.getConvid(), String.valueOf(group.getGid()), 1);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared to the group");
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0).stream()
                .anyMatch(r -> ShareInSelectGroupActivity.class.getName().equals(r.activityInfo.name)));
        Activity shareIn = Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).create().get();

        Intent intent = shadowOf(shareIn).getNextStartedActivity();
        Activity pick = Robolectric.buildActivity(SelGroupsActivity.class, intent).setup().visible().get();
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.rv_groups);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        Robolectric.buildActivity(ChatActivity.class, shadowOf(pick).getNextStartedActivity()).setup();

        waitFor(() -> im.history(group.getConvid()).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.endsWith("shared to the group")));
    }

    @Test
    public void aFileShareWithoutStoragePermissionClosesTheSharePage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Activity shareIn = Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).create().get();

        waitFor(shareIn::isFinishing);
    }
}
