package com.nd.sdp.im.bigconv.view;

import static com.nd.sdp.im.bigconv.view.BigGroupMemberPageTest.start;
import static com.nd.sdp.im.bigconv.view.BigGroupMemberPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.entityGroup.EntityGroupTypeConst;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.im.bigconv.view.fragment.ChatFragment_BigGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import standin.StandInServer;

/**
 * A big group's chat (the big group chat fragment): the settings item of its top menu opens the big
 * group's settings page, which shows the stand-in group's member count.
 */
@RunWith(RobolectricTestRunner.class)
public class BigGroupSettingPageTest {

    @Test
    public void settingsEntryOfABigGroupChatOpensTheBigGroupSettingsPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        LifeCycleProxy.onInit(app);
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Group group = MyGroups.getInstance().createGroup("Big club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3401"), GroupMsgPolicy.Normal, "");
        String gid = String.valueOf(group.getGid());
        ConversationManager.getInstance().createConversation(group.getConvid(), gid, EntityGroupTypeConst.BIG_CONV);

        ChatActivityJumpUtils.getInstance().goChatActivity(app, gid, group.getConvid(), "Big club", true);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        ChatFragment fragment = (ChatFragment) ((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0);
        assertEquals(ChatFragment_BigGroup.class, fragment.getClass());
        waitFor(() -> fragment.get("topMenuPopup") != null);
        ViewGroup topMenu = ((PopupWindow) fragment.get("topMenuPopup")).getContentView().findViewById(R.id.llContactTab);
        TextView settingsItem = (TextView) topMenu.getChildAt(topMenu.getChildCount() - 1);
        assertEquals(chat.getString(R.string.im_chat_top_menu_p2p_setting), settingsItem.getText().toString());
        settingsItem.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupSettingBigGroupActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = start(next);
        String count = settings.getString(R.string.im_chat_member_count, 2);
        waitFor(() -> {
            TextView members = settings.findViewById(R.id.tvMemberCount);
            return members != null && count.equals(members.getText().toString());
        });
    }
}
