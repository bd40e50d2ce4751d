package com.nd.module_im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.GroupShowNoticeActivity;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group notice screen, started as the settings screen's notice row starts it: the owner of a
 * group may post a new notice, which reaches the stand-in group service; a member who may not
 * edit the group sees the notice but cannot change it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeScreenTest {

    private ImGroupStandIn store;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        MyGroups.getInstance().getLocalGroupByGid(0);
    }

    private GroupShowNoticeActivity open(long gid) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupShowNoticeActivity.start(caller, gid);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GroupShowNoticeActivity.class, intent).setup().get();
    }

    @Test
    public void ownerPostsANotice() throws Exception {
        Group group = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2101"), GroupMsgPolicy.Normal, "");
        long gid = group.getGid();
        GroupShowNoticeActivity page = open(gid);
        final EditText content = page.findViewById(R.id.et_content);
        waitFor(content::isEnabled);

        content.setText("Tournament on Sunday");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        waitFor(page::isFinishing);
        JSONObject posted = store.group(gid).notices.values().iterator().next();
        assertEquals("Tournament on Sunday", posted.getString("content"));
    }

    @Test
    public void memberWhoMayNotEditCannotChangeIt() throws Exception {
        long gid = store.addOthersGroup("3201", "Go club", GroupJoinRequestPolicy.AUTOMATIC_GRANT.getValue());
        store.group(gid).detail.put("notice", "No talking during games");
        MyGroups.getInstance().joinGroup(gid, "hi");
        GroupShowNoticeActivity page = open(gid);
        final EditText content = page.findViewById(R.id.et_content);
        waitFor(() -> "No talking during games".equals(content.getText().toString()));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(content.isEnabled());
        assertTrue(store.group(gid).notices.isEmpty());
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
