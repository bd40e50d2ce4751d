package com.nd.module_im.group.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.widget.ChatGroupInvitationCommonView;
import com.nd.module_im.im.ChatListTabTest;
import com.nd.module_im.im.ChatSendTextTest;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * The group invitation as the app reaches it: the group settings' invitation row fires
 * im_event_go_group_invitation (registered by the invitation business at the IM component's init),
 * whose page the owner edits and saves to the stand-in group service; a received invitation
 * (NTF_GRP_INVITE), opened from its chat list row, is accepted with the row's agree button and the
 * user joins at the stand-in group service.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInvitationTest {

    private ImGroupStandIn store;
    private String me;
    private Application app;
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        app = RuntimeEnvironment.getApplication();
        LifeCycleProxy.onInit(app);
        StandInServer server = StandInServer.start();
        me = GroupCore.getCurrentUri();
        store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
    }

    @Test
    public void theOwnerWritesTheGroupsInvitation() throws Exception {
        Group mine = MyGroups.getInstance().createGroup("Chess", "", GroupJoinRequestPolicy.NEW_POLICY_NEED,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        // the group's settings load its roles, kept for its pages
        GroupRoleManager.INSTANCE.getGroupRoles(app, String.valueOf(mine.getGid()));
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        trigger(settings, "im_event_go_group_invitation", mine.getGid());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        GroupInvitationDetailActivity detail = Robolectric.buildActivity(GroupInvitationDetailActivity.class, started[0])
                .setup().get();
        // none yet: the owner is asked to write one
        waitFor(() -> detail.findViewById(R.id.tv_main_hint) != null);
        assertEquals(detail.getString(R.string.im_chat_group_invitation_empty_title),
                ((TextView) detail.findViewById(R.id.tv_main_hint)).getText().toString());

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.chat_menu_edit).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.chat_menu_edit, 0);
        GroupInvitationEditActivity edit = Robolectric.buildActivity(GroupInvitationEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ChatGroupInvitationCommonView content = edit.findViewById(R.id.invitation_common_view);
        content.getEditText().setText("Join our chess club");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        waitFor(edit::isFinishing);
        assertEquals("Join our chess club", store.group(mine.getGid()).invitation.getString("text"));
    }

    @Test
    public void editingTheInvitationKeepsItsValidDays() throws Exception {
        Group mine = MyGroups.getInstance().createGroup("Go", "", GroupJoinRequestPolicy.NEW_POLICY_NEED,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        GroupRoleManager.INSTANCE.getGroupRoles(app, String.valueOf(mine.getGid()));
        store.group(mine.getGid()).invitation = new JSONObject().put("text", "Play Go with us").put("days", 3)
                .put("policy", "BY_REQUEST").put("update_time", 1L);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        trigger(settings, "im_event_go_group_invitation", mine.getGid());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        GroupInvitationDetailActivity detail = Robolectric.buildActivity(GroupInvitationDetailActivity.class, started[0])
                .setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.chat_menu_edit).isEnabled());
        toolbar.getMenu().performIdentifierAction(R.id.chat_menu_edit, 0);
        GroupInvitationEditActivity edit = Robolectric.buildActivity(GroupInvitationEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("3", ((TextView) edit.findViewById(R.id.tv_days)).getText().toString());
        ChatGroupInvitationCommonView content = edit.findViewById(R.id.invitation_common_view);
        content.getEditText().setText("Play Go with us on Fridays");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertEquals(3, store.group(mine.getGid()).invitation.getInt("days"));
    }

    @Test
    public void agreeingTheInvitationsRowJoinsTheGroup() throws Exception {
        im = ChatListTabTest.logIn("13800000096");
        StandInServer server = StandInServer.start();
        me = GroupCore.getCurrentUri();
        store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        long gid = store.addOthersGroup(ChatListTabTest.PEER, "Go", GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue());
        store.inviteMe(gid);
        String convId = im.createConversation(ChatListTabTest.uid, ChatListTabTest.PEER);
        ConversationManager.getInstance().createConversation(convId, ChatListTabTest.PEER, 0);
        im.deliver(ChatListTabTest.PEER, convId, "Content-Type:ntf/json\r\n\r\n" + new JSONObject().put("cmd", "NTF_GRP_INVITE")
                .put("gid", gid).put("operator", ChatListTabTest.PEER).put("uri", ChatListTabTest.PEER)
                .put("info", new JSONObject().put("gid", gid).put("gname", "Go")));

        Activity tab = ChatListTabTest.openChatList();
        ChatListTabTest.waitFor(() -> tab.findViewById(R.id.tv_recent_content) != null);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, ChatSendTextTest.openRow(tab)).setup().get();
        ChatListTabTest.waitFor(() -> chat.findViewById(R.id.llOp) != null && chat.findViewById(R.id.llOp).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.tvAgree).performClick();
        ChatListTabTest.waitFor(() -> store.group(gid).members.containsKey(me));
    }

    private static void trigger(Context context, String event, long gid) {
        MapScriptable param = new MapScriptable();
        param.put("gid", String.valueOf(gid));
        AppFactory.instance().getIApfEvent().triggerEvent(context, event, param);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
