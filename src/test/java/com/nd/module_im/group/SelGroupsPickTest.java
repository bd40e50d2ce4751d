package com.nd.module_im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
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
import java.util.Collections;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group picker, started for a result as the contact chooser's "choose a group" row starts it
 * (at most two groups): the user's groups from the stand-in group service are listed, a third pick
 * past the limit is refused, "done" hands back the two picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SelGroupsPickTest {

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        MyGroups.getInstance().getLocalGroupByGid(0);
    }

    @Test
    public void picksTwoGroupsForTheChooser() throws Exception {
        long[] gids = new long[3];
        String[] names = {"Pick one", "Pick two", "Pick three"};
        for (int i = 0; i < 3; i++) {
            gids[i] = MyGroups.getInstance().createGroup(names[i], "", GroupJoinRequestPolicy.MANUAL_GRANT,
                    Collections.singletonList("230" + i), GroupMsgPolicy.Normal, "").getGid();
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelGroupsActivity.startForResult(caller, 4099, 0, null, new ArrayList<String>(), 2, true, null, false, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SelGroupsActivity page = Robolectric.buildActivity(SelGroupsActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.rv_groups);
        waitFor(() -> row(list, names[2]) != null);

        row(list, names[0]).performClick();
        row(list, names[1]).performClick();
        row(list, names[2]).performClick();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_done));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ArrayList<String> picked = shadowOf(page).getResultIntent()
                .getStringArrayListExtra(SelGroupsActivity.RESULT_SELECTED_GIDS);
        assertEquals(Arrays.asList(String.valueOf(gids[0]), String.valueOf(gids[1])), picked);
        assertFalse(picked.contains(String.valueOf(gids[2])));
    }

    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.tv_group_name);
            if (name.contentEquals(text.getText())) {
                return child;
            }
        }
        return null;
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
