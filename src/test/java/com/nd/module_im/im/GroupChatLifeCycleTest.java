package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.android.im.tmalarm.ui.business.groupAt.view.AtRemindNoticeDialog;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.activity.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
 * The group chat loads the group chat life cycles its provider lists: opened from the group, its
 * first resume has the group-@ life cycle show the one-time @ remind notice.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatLifeCycleTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theGroupChatShowsTheAtRemindNotice() throws Exception {
        im = ChatListTabTest.logIn("13800000014");
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        Group group = MyGroups.getInstance().createGroup("Runners", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        ConversationManager.getInstance().createConversation(group.getConvid(), String.valueOf(group.getGid()), 1);

        Application app = RuntimeEnvironment.getApplication();
        ChatActivityJumpUtils.getInstance().goChatActivity(app, String.valueOf(group.getGid()),
                group.getConvid(), "Runners", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(ChatActivity.class, intent).setup();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AtRemindNoticeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
