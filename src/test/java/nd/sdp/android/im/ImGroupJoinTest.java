package nd.sdp.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.group.http.GroupInvitationDaoManager;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.group_joinpolicy.GroupJoinManager;
import nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AdminConfirmJoinPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * Joining groups against the stand-in group service, after the start: the join policy of a group
 * set (admin confirms) and applied to a request, a stranger's verification request listed and
 * approved, the group's invitation page written and accepted, and an invitation refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGroupJoinTest {

    private ImGroupStandIn store;
    private String me;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.groupentrycondition") instanceof GroupJoinPolicyComponent);
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        me = GroupCore.getCurrentUri();
        store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
    }

    @Test
    public void joinPolicyVerificationRequestsAndInvitations() throws Exception {
        Group mine = MyGroups.getInstance().createGroup("Chess", "", GroupJoinRequestPolicy.NEW_POLICY_NEED,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        long gid = mine.getGid();

        // join policy: only one selected policy is sent; admins confirm
        AdminConfirmJoinPolicy confirm = new AdminConfirmJoinPolicy();
        confirm.setSelected(true);
        GroupJoinPolicy policy = new GroupJoinPolicy();
        policy.setJoinPolicys(Collections.<IJoinPolicy>singletonList(confirm));
        policy.setIJoinConditions(new ArrayList<IJoinCondition>());
        GroupJoinManager.modifyJoinPolicy(policy, gid);
        GroupJoinPolicy read = GroupJoinManager.getJoinPolicy(gid);
        assertEquals(JoinPolicyType.ADMIN_CONFIRM, read.getJoinPolicys().get(0).getType());
        assertTrue(read.getJoinPolicys().get(0).isSelected());

        // the policy applied: a request to a group whose admins confirm waits; one that lets all in joins
        long waitGroup = store.addOthersGroup("3001", "Go", 2);
        store.setJoinPolicy(waitGroup, JoinPolicyType.ADMIN_CONFIRM.getValue());
        JoinRequest request = new JoinRequest.Builder().appendNote("me too").build();
        assertEquals(GroupJoinResultType.GroupJoinPendingApprove, GroupJoinManager.joinGroup(waitGroup, request).getType());
        assertFalse(store.group(waitGroup).members.containsKey(me));
        long openGroup = store.addOthersGroup("3002", "Xiangqi", 2);
        store.setJoinPolicy(openGroup, JoinPolicyType.ALLOW_ALL.getValue());
        assertEquals(GroupJoinResultType.GroupJoinAccepted, GroupJoinManager.joinGroup(openGroup, request).getType());
        assertTrue(store.group(openGroup).members.containsKey(me));

        // verification requests to my group: listed, one approved
        store.addRequest(gid, "4001", "let me in");
        List<GroupRequest> requests = mine.getGroupJoinRequestListByPage(0, 10);
        assertEquals(1, requests.size());
        assertEquals("let me in", requests.get(0).getNote());
        assertTrue(mine.approveMember("4001", true));
        assertTrue(store.group(gid).members.containsKey("4001"));

        // the invitation page of my group, then accepted by the one who got it
        ModifyInvitationParam param = new ModifyInvitationParam();
        param.setText("Join our chess club");
        param.setPolicy(GroupInvitationPolicy.ALLOW_ALL_INVITEE);
        param.setDays(7);
        GroupInvitationDaoManager.modifyInvitation(String.valueOf(gid), param);
        Invitation invitation = GroupInvitationDaoManager.getInvitation(String.valueOf(gid));
        assertEquals("Join our chess club", invitation.getText());
        assertEquals(GroupInvitationPolicy.ALLOW_ALL_INVITEE, invitation.getPolicy());
        GroupInvitationDaoManager.accept(String.valueOf(openGroup));

        // an invitation to another group, refused
        long invitedTo = store.addOthersGroup("3003", "Bridge", 2);
        store.inviteMe(invitedTo);
        assertTrue(MyGroups.getInstance().approveGroupInvitation(invitedTo, "3003", false));
        assertFalse(store.group(invitedTo).members.containsKey(me));
        assertTrue(store.group(invitedTo).waiting.isEmpty());
    }
}
