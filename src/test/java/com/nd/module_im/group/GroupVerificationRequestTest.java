package com.nd.module_im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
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

import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The join verification screens, started as the join requests start them (a group whose admins
 * confirm: the request message page; a group that asks a question: the answer page): the message
 * typed reaches the stand-in group service as the request's note, and the page closes.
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
    public void requestMessageReachesTheAdmins() throws Exception {
        long gid = store.addOthersGroup("3101", "Photography", 2);
        store.setJoinPolicy(gid, JoinPolicyType.ADMIN_CONFIRM.getValue());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupVerificationReqMsgVerifyActivity.start(caller, gid);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        GroupVerificationReqMsgVerifyActivity page = Robolectric
                .buildActivity(GroupVerificationReqMsgVerifyActivity.class, intent).setup().get();

        EditText message = page.findViewById(R.id.et_msg);
        message.setText("I take pictures of birds");
        assertEquals(String.valueOf(255 - "I take pictures of birds".length()),
                ((TextView) page.findViewById(R.id.tv_txt_count)).getText().toString());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));

        waitFor(page::isFinishing);
        assertEquals("I take pictures of birds", store.group(gid).requests.get(me).getString("note"));
        assertFalse(store.group(gid).members.containsKey(me));
        assertEquals(page.getString(R.string.im_chat_group_verification_post_msg_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        long gid = store.addOthersGroup("3102", "Birds", 2);
        store.setJoinPolicy(gid, JoinPolicyType.ADMIN_CONFIRM.getValue());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupVerificationReqAnswerActivity.start(caller, gid, "Which bird sings at night?");
        GroupVerificationReqAnswerActivity page = Robolectric
                .buildActivity(GroupVerificationReqAnswerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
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
        long gid = store.addOthersGroup("3103", "Hiking", 2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupVerificationReqMsgVerifyActivity.start(caller, gid);
        GroupVerificationReqMsgVerifyActivity page = Robolectric
                .buildActivity(GroupVerificationReqMsgVerifyActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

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
