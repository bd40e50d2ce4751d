package com.nd.module_im.group.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.widget.ChatGroupInvitationCommonView;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group invitation as the app reaches it: the group settings' invitation row fires
 * im_event_go_group_invitation (registered by the invitation business at the IM component's init),
 * whose page the owner edits and saves to the stand-in group service; an invitation accepted with
 * im_event_accept_group_invitation goes on to the join policy business's event (registered at
 * login), which joins a group that lets all in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInvitationTest {

    private ImGroupStandIn store;
    private String me;
    private Application app;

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
    public void anAcceptedInvitationJoinsByTheGroupsPolicy() throws Exception {
        MapScriptable login = new MapScriptable();
        login.put("uid", "7");
        AppFactory.instance().getComponent("com.nd.social.im").loginEvent(login);
        long gid = store.addOthersGroup("3501", "Go", GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue());
        store.setJoinPolicy(gid, JoinPolicyType.ALLOW_ALL.getValue());
        assertFalse(store.group(gid).members.containsKey(me));
        trigger(app, "im_event_accept_group_invitation", gid);
        waitFor(() -> store.group(gid).members.containsKey(me));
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
