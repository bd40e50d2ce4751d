package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.QrCodeActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingBurnMsgActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingDepartmentActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingRecommendActivity;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

/**
 * A group's chat opened from its chat list row: the settings item of its top menu opens the
 * settings page of the group's kind (normal, burn-after-reading, department and recommended
 * groups, the kind as the stand-in group service tells it), which shows the group's name; the
 * normal page's QR code row opens the group's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingsTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theSettingsEntryOfAGroupChatOpensTheGroupSettingsPage() throws Exception {
        Activity settings = settingsFromChat("13800000191", "Hikers", GroupMsgPolicy.Normal, 0);
        assertEquals(GroupSettingNormalActivity.class, settings.getClass());
    }

    @Test
    public void aBurnGroupsSettingsEntryOpensTheBurnGroupSettingsPage() throws Exception {
        Activity settings = settingsFromChat("13800000192", "Whisperers", GroupMsgPolicy.Burn, 0);
        assertEquals(GroupSettingBurnMsgActivity.class, settings.getClass());
    }

    @Test
    public void aDepartmentGroupsSettingsEntryOpensTheDepartmentSettingsPage() throws Exception {
        Activity settings = settingsFromChat("13800000193", "Sales team", GroupMsgPolicy.Normal, 4);
        assertEquals(GroupSettingDepartmentActivity.class, settings.getClass());
    }

    @Test
    public void aRecommendedGroupsSettingsEntryOpensTheRecommendSettingsPage() throws Exception {
        Activity settings = settingsFromChat("13800000194", "Bird watchers", GroupMsgPolicy.Normal, 5);
        assertEquals(GroupSettingRecommendActivity.class, settings.getClass());
    }

    @Test
    public void theQrCodeRowShowsTheGroupsCode() throws Exception {
        Activity settings = settingsFromChat("13800000195", "Climbers", GroupMsgPolicy.Normal, 0);
        tap(settings, settings.getString(R.string.im_chat_group_qrcode));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().visible().get();
        ImageView code = page.findViewById(R.id.qrshow_iv);
        waitFor(() -> code.getDrawable() != null);
        waitFor(() -> "Climbers".equals(((TextView) page.findViewById(R.id.group_name)).getText().toString()));
    }

    /**
     * The user's group of that message policy and tag (0 the group service's default) with a message
     * of the peer; its chat opened from its chat list row, the top menu's settings item tapped; the
     * page started, once it shows the group's name.
     */
    private Activity settingsFromChat(String mobile, String name, GroupMsgPolicy policy, int tag) throws Exception {
        im = ChatListTabTest.logIn(mobile);
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        Group group = MyGroups.getInstance().createGroup(name, "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList(PEER), policy, "");
        long gid = group.getGid();
        if (tag != 0) {
            store.group(gid).detail.put("tag", tag);
            MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(gid);
        }
        ConversationManager.getInstance().createConversation(group.getConvid(), String.valueOf(gid), 1);
        im.deliver(PEER, group.getConvid(), "Content-Type:text/plain\r\n\r\nwho is coming");

        Activity tab = ChatListTabTest.openChatList();
        waitFor(() -> ChatSendTextTest.row(tab.getWindow().getDecorView()) != null);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab))
                .setup().visible().get();
        ChatFragment fragment = (ChatFragment) ((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.get("topMenuPopup") != null);
        View menu = ((PopupWindow) fragment.get("topMenuPopup")).getContentView();
        View item = ChatLongClickMenuTest.find(menu, chat.getString(R.string.im_chat_top_menu_p2p_setting));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull(next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(kind, next).setup().visible().get();
        waitFor(() -> ChatLongClickMenuTest.find(settings.getWindow().getDecorView(), name) != null);
        return settings;
    }

    private static void tap(Activity page, String label) throws Exception {
        waitFor(() -> ChatLongClickMenuTest.find(page.getWindow().getDecorView(), label) != null);
        View row = ChatLongClickMenuTest.find(page.getWindow().getDecorView(), label);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
    }
}
