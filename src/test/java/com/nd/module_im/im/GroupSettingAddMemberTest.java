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

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.setting.activity.GroupSettingNavigator;
import com.nd.module_im.search_v2.pojo.SearchResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.group_tag.bean.DefaultGroupTag;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * The group settings screen's "add member" row, opened as the group chat's settings menu opens it:
 * the member picker shows the user's recent contact; checked and "done" tapped, the contact is
 * invited into the group at the stand-in group service.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingAddMemberTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theAddMemberRowInvitesAPickedContact() throws Exception {
        im = ChatListTabTest.logIn("13800000093");
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        ChatLongClickMenuTest.chatWithReceived(im, "may I join your club");
        long gid = MyGroups.getInstance().createGroup("Walkers", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3601"), GroupMsgPolicy.Normal, "").getGid();

        // the group tags (the group's member limit), fetched from the service when first asked for
        waitFor(() -> !(GroupTagManager.getInstance().getGroupTagById(0) instanceof DefaultGroupTag));

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupSettingNavigator.openGroupSetting(chat, gid);
        Activity settings = start(shadowOf(chat).getNextStartedActivity());
        View[] row = new View[1];
        waitFor(() -> (row[0] = ChatLongClickMenuTest.find(settings.getWindow().getDecorView(),
                settings.getString(R.string.im_chat_add_group_member))) != null);
        while (!row[0].hasOnClickListeners()) {
            row[0] = (View) row[0].getParent();
        }
        row[0].performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectMemberActivity.class.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectMemberActivity.class, intent).setup().visible().get();
        RecyclerView recent = (RecyclerView) picker.findViewById(R.id.rv_recent_contact);
        waitFor(() -> (row[0] = peerRow(recent)) != null);
        row[0].performClick();
        picker.findViewById(R.id.btn_finish_select).performClick();

        waitFor(() -> store.group(gid).members.containsKey(PEER));
        assertTrue(store.group(gid).members.containsKey("3601"));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().visible().get();
    }

    private static View peerRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof SearchResult && PEER.equals(((SearchResult) tag).getKey())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
