package com.nd.module_im.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.roles.select.RoleTemplateSelectAction;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * Create a group as the chat list's "start a group chat" does: the member picker hands the chosen
 * people to its action, which takes the create-group steps the service loader lists; the create page
 * named and done, the group is made at the stand-in group service with the user and the chosen people.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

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

    @Test
    public void pickedPeopleBecomeANamedGroup() throws Exception {
        final Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        new RoleTemplateSelectAction().select(picker, new ArrayList<>(Arrays.asList("2201", "2202")), 500);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        final Activity page = Robolectric.buildActivity(kind, next[0]).setup().visible().get();
        ((EditText) page.findViewById(R.id.et_group_name)).setText("Hiking");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        waitFor(page::isFinishing);

        Group made = null;
        for (Group g : MyGroups.getInstance().getGroupsByTagNet(0, 20, GroupTag.GROUP)) {
            if ("Hiking".equals(g.getGroupName())) {
                made = g;
            }
        }
        assertNotNull(made);
        assertEquals(3, store.group(made.getGid()).members.size());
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
