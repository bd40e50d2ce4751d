package com.nd.module_im.group;

import static com.nd.module_im.group.GroupJoinWithPolicyTest.openGroupAndJoin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SearchGroupDetailActivityWithPolicy;
import com.nd.module_im.group.verification.activity.GroupVerificationReqAnswerActivity;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgVerifyActivity;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The join verification screens as a join request reaches them (the group's detail page, its join
 * button and the policy's notice; the message reaching the service: GroupJoinWithPolicyTest): a
 * group that asks a question shows it on the answer page, which sends no blank answer; the request
 * message of a group whose admins confirm is cut at its limit.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVerificationRequestTest {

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
        // the group database opens on the main thread, as the IM start's group list does
        MyGroups.getInstance().getLocalGroupByGid(0);
    }

    @Test
    public void emptyAnswerIsNotSent() throws Exception {
        long gid = store.addOthersGroup("3102", "Birds", GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue());
        store.setJoinPolicy(gid, JoinPolicyType.ANSWER.getValue());
        store.group(gid).joinPolicy.getJSONArray("policy_list").getJSONObject(0).getJSONObject("param")
                .put("question", "Which bird sings at night?");
        SearchGroupDetailActivityWithPolicy detail = openGroupAndJoin(store, me, gid, R.string.im_chat_join_request_need_answer);
        GroupVerificationReqAnswerActivity page = Robolectric
                .buildActivity(GroupVerificationReqAnswerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Which bird sings at night?", ((TextView) page.findViewById(R.id.tv_join_group_question)).getText().toString());

        ((EditText) page.findViewById(R.id.et_msg)).setText("   ");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue(store.group(gid).requests.isEmpty());
        assertEquals(page.getString(R.string.im_chat_group_verification_need_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageIsCutAtItsLimit() throws Exception {
        long gid = store.addOthersGroup("3103", "Hiking", GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue());
        store.setJoinPolicy(gid, JoinPolicyType.ADMIN_CONFIRM.getValue());
        SearchGroupDetailActivityWithPolicy detail = openGroupAndJoin(store, me, gid, R.string.im_chat_join_request_need_admin_confirm);
        GroupVerificationReqMsgVerifyActivity page = Robolectric
                .buildActivity(GroupVerificationReqMsgVerifyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            longText.append('a');
        }
        EditText message = page.findViewById(R.id.et_msg);
        message.setText(longText);
        assertEquals(255, message.getText().length());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_txt_count)).getText().toString());
        assertEquals(page.getString(R.string.im_chat_group_verification_more_than_255_words), ShadowToast.getTextOfLatestToast());
    }
}
