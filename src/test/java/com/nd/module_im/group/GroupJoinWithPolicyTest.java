package com.nd.module_im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.extend_group.ShowGroupDetailRoute;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SearchGroupDetailActivityWithPolicy;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgFileActivity;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgVerifyActivity;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * Joining a group whose admins confirm, as a group found by search is joined: the group detail
 * route opens the page with join policy, its join button asks the stand-in group service, which
 * asks for the next step; the join request chain shows the admin-confirm notice, and its message
 * page sends the message, which reaches the service as the request's note; a group that asks for
 * pictures leads to the picture page, which sends nothing without one.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinWithPolicyTest {

    private ImGroupStandIn store;
    private String me;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        me = GroupCore.getCurrentUri();
        store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        MyGroups.getInstance().getLocalGroupByGid(0);
    }

    @Test
    public void joinRequestWithMessageReachesTheAdmins() throws Exception {
        long gid = store.addOthersGroup("3401", "Astronomy", GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue());
        store.setJoinPolicy(gid, JoinPolicyType.ADMIN_CONFIRM.getValue());
        SearchGroupDetailActivityWithPolicy page = openGroupAndJoin(store, me, gid, R.string.im_chat_join_request_need_admin_confirm);

        GroupVerificationReqMsgVerifyActivity verify = Robolectric
                .buildActivity(GroupVerificationReqMsgVerifyActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.et_msg)).setText("I have a telescope");
        verify.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        waitFor(verify::isFinishing);
        assertEquals("I have a telescope", store.group(gid).requests.get(me).getString("note"));
        assertFalse(store.group(gid).members.containsKey(me));
    }

    @Test
    public void attachmentRequestNeedsAPicture() throws Exception {
        long gid = store.addOthersGroup("3402", "Birding", GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue());
        store.setJoinPolicy(gid, JoinPolicyType.ATTACHMENT.getValue());
        SearchGroupDetailActivityWithPolicy page = openGroupAndJoin(store, me, gid, R.string.im_chat_join_request_need_attachment);

        GroupVerificationReqMsgFileActivity files = Robolectric
                .buildActivity(GroupVerificationReqMsgFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) files.findViewById(R.id.et_msg)).setText("My best photo");
        // only the add tile is on the platter: the request is not sent
        assertEquals(1, files.getPlatter().getAllTiles().size());
        files.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(files.getString(R.string.im_chat_group_verification_need_attachment), ShadowToast.getTextOfLatestToast());
        assertFalse(files.isFinishing());
        assertFalse(store.group(gid).requests.containsKey(me));
    }

    /**
     * Opens the group's detail page through the route a search result row takes (SearchGroupAdapter),
     * presses join and confirms the policy's notice, whose text is checked; nothing was requested yet.
     */
    static SearchGroupDetailActivityWithPolicy openGroupAndJoin(ImGroupStandIn store, String me, long gid, int notice)
            throws Exception {
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        ShowGroupDetailRoute.showGroupDetail(search, gid, false, new HashMap<>(new Group(gid).getGroupExtInfo()));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchGroupDetailActivityWithPolicy.class.getName(), intent.getComponent().getClassName());
        SearchGroupDetailActivityWithPolicy page = Robolectric
                .buildActivity(SearchGroupDetailActivityWithPolicy.class, intent).setup().visible().get();

        Button join = page.findViewById(R.id.btn_join);
        assertEquals(page.getString(R.string.im_chat_search_group_detail_activity_join_chat), join.getText().toString());
        join.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(notice), dialog.getContentView().getText().toString());
        assertFalse(store.group(gid).requests.containsKey(me));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return page;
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
