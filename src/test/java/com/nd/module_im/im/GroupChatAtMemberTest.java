package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.group.activity.GroupMemberAtActivity;
import com.nd.module_im.im.activity.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * An '@' typed in a group chat's input opens the group's member picker; the member picked there
 * goes into the input by name, and the text sent carries the member's uid in its @ header.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatAtMemberTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aMemberPickedAfterAnAtIsNamedAndMentionedInTheText() throws Exception {
        im = ChatListTabTest.logIn("13800000023");
        StandInServer server = StandInServer.start();
        String member = String.valueOf(UcStandIn.install(server).addOrgUser(9003, 93, "Track", "T-23", "Zhao Yun"));
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        // the member sync skips a group synced in the last 30 minutes, counted from the start
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Group group = MyGroups.getInstance().createGroup("Sprinters", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Arrays.asList(member, "3402"), GroupMsgPolicy.Normal, "");
        ConversationManager.getInstance().createConversation(group.getConvid(), String.valueOf(group.getGid()), 1);
        Application app = RuntimeEnvironment.getApplication();
        ChatActivityJumpUtils.getInstance().goChatActivity(app, String.valueOf(group.getGid()),
                group.getConvid(), "Sprinters", true);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("@");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GroupMemberAtActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(GroupMemberAtActivity.class, asked.intent).setup().visible().get();
        ListView list = (ListView) picker.findViewById(R.id.group_member_base_list);
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.group_member_name);
                if (name != null && ("Zhao Yun".equals(name.getText().toString()) || member.equals(name.getText().toString()))) {
                    row[0] = i;
                }
            }
            return row[0] > 0;
        });
        list.performItemClick(list.getChildAt(row[0]), list.getFirstVisiblePosition() + row[0], 0);
        picker.findViewById(R.id.btn_finish_select).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        waitFor(() -> input.getText().toString().equals("@Zhao Yun "));
        input.append("ready?");
        waitFor(() -> chat.findViewById(R.id.btn_send).isShown());
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> im.history(group.getConvid()).stream().anyMatch(
                m -> m.content.contains("Content-At:" + member) && m.content.endsWith("@Zhao Yun ready?")));
    }

    @Test
    public void aMemberPickedAfterTheAtWasErasedStillGoesIntoTheInput() throws Exception {
        im = ChatListTabTest.logIn("13800000024");
        StandInServer server = StandInServer.start();
        String member = String.valueOf(UcStandIn.install(server).addOrgUser(9004, 94, "Track", "T-24", "Ma Chao"));
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Group group = MyGroups.getInstance().createGroup("Runners", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Arrays.asList(member, "3402"), GroupMsgPolicy.Normal, "");
        ConversationManager.getInstance().createConversation(group.getConvid(), String.valueOf(group.getGid()), 1);
        Application app = RuntimeEnvironment.getApplication();
        ChatActivityJumpUtils.getInstance().goChatActivity(app, String.valueOf(group.getGid()),
                group.getConvid(), "Runners", true);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("@");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(GroupMemberAtActivity.class, asked.intent).setup().visible().get();
        ListView list = (ListView) picker.findViewById(R.id.group_member_base_list);
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.group_member_name);
                if (name != null && ("Ma Chao".equals(name.getText().toString()) || member.equals(name.getText().toString()))) {
                    row[0] = i;
                }
            }
            return row[0] > 0;
        });
        list.performItemClick(list.getChildAt(row[0]), list.getFirstVisiblePosition() + row[0], 0);
        picker.findViewById(R.id.btn_finish_select).performClick();
        // the '@' is erased while the picker is open
        input.setText("");
        shadowOf(chat).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        waitFor(() -> input.getText().toString().equals("@Ma Chao "));
    }
}
