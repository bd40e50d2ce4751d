package com.nd.module_im.group.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.GroupMembersChooseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferList;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * A role's holders page, opened from the settings screen's role list: its add row opens
 * the member picker, whose chosen members get the role at the stand-in group service; the picker
 * keeps the role's holders unchecked and stops at its limit.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRoleAppointTest {

    private ImGroupStandIn store;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        MyGroups.getInstance().getLocalGroupByGid(0);
        // the member sync skips a group synced in the last 30 minutes, counted from the start
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    private long newGroup(String... members) throws Exception {
        return MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList(members), GroupMsgPolicy.Normal, "").getGid();
    }

    @Test
    public void ownerAppointsAnAdminThroughThePicker() throws Exception {
        long gid = newGroup("2101", "2102");
        // the settings screen's role list: the user owns the group, so the admin role is offered
        Activity settings = Robolectric.buildActivity(Activity.class).setup().visible().get();
        GroupSettingTransferList roleList = new GroupSettingTransferList(settings);
        Map<String, Object> detail = new HashMap<>();
        detail.put("gid", gid);
        roleList.initItem(detail);
        settings.setContentView(roleList.getView());
        final RecyclerView roles = settings.findViewById(R.id.rv_group_roles);
        waitFor(() -> roles.getAdapter().getItemCount() == 1);
        layout(roles);
        roles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent start = shadowOf(settings).getNextStartedActivity();
        GroupSettingTransferAppointActivity page = Robolectric.buildActivity(GroupSettingTransferAppointActivity.class, start)
                .setup().visible().get();
        final RecyclerView holders = page.findViewById(R.id.rv_group_members);
        // owner heading, owner, role heading, add row
        waitFor(() -> holders.getAdapter() != null && holders.getAdapter().getItemCount() == 4);
        layout(holders);
        holders.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_head).performClick();

        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GroupMembersChooseActivity.class.getName(), request.intent.getComponent().getClassName());
        GroupMembersChooseActivity picker = Robolectric.buildActivity(GroupMembersChooseActivity.class, request.intent)
                .setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rv_members);
        // the member role's heading and its two members (the owner, the user, is not offered)
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, "2102").performClick();
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals(Collections.singletonList("2102"), chosen.getStringArrayListExtra("select_group_members"));

        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, chosen);
        waitFor(() -> store.group(gid).members.get("2102").getInt("role_id") == 2);
        waitFor(() -> page.getString(R.string.im_chat_group_member_appoint_add_member)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, store.group(gid).members.get("2101").getInt("role_id"));
    }

    @Test
    public void pickerKeepsHoldersOutAndStopsAtTheLimit() throws Exception {
        long gid = newGroup("2101", "2102", "2103");
        store.group(gid).members.get("2101").put("role_id", 2);
        Intent intent = GroupMembersChooseActivity.getIntent(RuntimeEnvironment.getApplication(), gid, null, null,
                new GroupSettingTransferAppointActivity.MemberRoleChecker(new ArrayList<>(Collections.singletonList("2101")), 1),
                null, false, 1, "At most 1", null, "Add admin", false);
        GroupMembersChooseActivity picker = Robolectric.buildActivity(GroupMembersChooseActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rv_members);
        // admin heading, 2101, member heading, 2102, 2103
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        row(list, "2101").performClick();
        row(list, "2102").performClick();
        row(list, "2103").performClick();
        layout(list);
        assertFalse(((CheckBox) row(list, "2101").findViewById(R.id.cb_select)).isChecked());
        assertTrue(((CheckBox) row(list, "2102").findViewById(R.id.cb_select)).isChecked());
        assertFalse(((CheckBox) row(list, "2103").findViewById(R.id.cb_select)).isChecked());
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_confirm));
        assertEquals(Collections.singletonList("2102"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_group_members"));
    }

    /** The picker's row of a member, found by the name it shows (the uri until a name comes). */
    private static View row(RecyclerView list, String uri) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.tv_name);
            if (child.findViewById(R.id.cb_select) != null && name.getText().toString().contains(uri)) {
                return child;
            }
        }
        throw new AssertionError("no row " + uri);
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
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
