package com.nd.module_im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.GroupJoinTemplateActivity;
import com.nd.module_im.group.views.groupJoin.JoinPolicyView;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.group_joinpolicy.GroupJoinManager;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamPasswd;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The join policy template page, started as the template list starts it with a group's join
 * policy read from the stand-in group service: choosing "password" shows its input, a password
 * of the wrong length keeps the page open, a right one comes back as the chosen policy; a condition
 * counts only under a policy that checks (not under "allow all").
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTemplateTest {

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
    public void ownerSetsAPasswordPolicy() throws Exception {
        long gid = MyGroups.getInstance().createGroup("Go club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Collections.singletonList("2201"), GroupMsgPolicy.Normal, "").getGid();
        store.group(gid).joinPolicy = new JSONObject().put("template_id", "").put("policy_list", new JSONArray()
                .put(new JSONObject().put("id", "ALLOW_ALL").put("param", new JSONObject().put("is_selected", "1"))
                        .put("policy", new JSONObject()))
                .put(new JSONObject().put("id", "PASSWORD").put("param", new JSONObject()).put("policy", new JSONObject())))
                .put("condition_list", new JSONArray());
        GroupJoinPolicy policy = GroupJoinManager.getJoinPolicy(gid);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupJoinTemplateActivity.class)
                .putExtra(GroupJoinTemplateActivity.GROUP_JOIN_POLICY, policy);
        ActivityController<GroupJoinTemplateActivity> controller =
                Robolectric.buildActivity(GroupJoinTemplateActivity.class, intent).setup().visible();
        GroupJoinTemplateActivity page = controller.get();
        LinearLayout rows = page.findViewById(R.id.ll_container_radio);
        waitFor(() -> policyRow(rows, 1) != null);

        JoinPolicyView password = policyRow(rows, 1);
        password.performClick();
        EditText input = findEdit(password);
        assertTrue(input.isShown());
        input.setText("12");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        assertFalse(page.isFinishing());

        input.setText("1234");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        assertTrue(page.isFinishing());
        GroupJoinPolicy chosen = (GroupJoinPolicy) shadowOf(page).getResultIntent()
                .getSerializableExtra(GroupJoinTemplateActivity.GROUP_JOIN_POLICY);
        IJoinPolicy selected = null;
        for (IJoinPolicy p : chosen.getJoinPolicys()) {
            if (p.isSelected()) {
                assertNull(selected);
                selected = p;
            }
        }
        assertEquals(JoinPolicyType.PASSWORD, selected.getType());
        assertEquals("1234", ((ParamPasswd) selected.getParam().get(0)).getPassword());
    }

    @Test
    public void aConditionCountsOnlyUnderAPolicyThatChecks() throws Exception {
        long gid = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Collections.singletonList("2202"), GroupMsgPolicy.Normal, "").getGid();
        store.group(gid).joinPolicy = new JSONObject().put("template_id", "").put("policy_list", new JSONArray()
                .put(new JSONObject().put("id", "ALLOW_ALL").put("param", new JSONObject().put("is_selected", "1"))
                        .put("policy", new JSONObject()))
                .put(new JSONObject().put("id", "ADMIN_CONFIRM").put("param", new JSONObject()).put("policy", new JSONObject())))
                .put("condition_list", new JSONArray().put(new JSONObject().put("id", "LEVEL_GT")
                        .put("param", new JSONObject().put("is_selected", "1").put("value", "0")).put("policy", new JSONObject())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupJoinTemplateActivity.class)
                .putExtra(GroupJoinTemplateActivity.GROUP_JOIN_POLICY, GroupJoinManager.getJoinPolicy(gid));
        GroupJoinTemplateActivity page = Robolectric.buildActivity(GroupJoinTemplateActivity.class, intent)
                .setup().visible().get();
        LinearLayout rows = page.findViewById(R.id.ll_container_radio);
        LinearLayout conditions = page.findViewById(R.id.ll_container_check);
        waitFor(() -> policyRow(rows, 1) != null && findEdit(conditions) != null);

        // the admin checks: the level above 0 (out of 1..999) now stops "done"
        policyRow(rows, 1).performClick();
        EditText level = findEdit(conditions);
        assertTrue(level.isEnabled());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        assertFalse(page.isFinishing());

        // allowing all leaves the condition aside, so it no longer stops "done"
        policyRow(rows, 0).performClick();
        assertFalse(level.isEnabled());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        assertTrue(page.isFinishing());
    }

    /** The n-th policy row of the page (the rows alternate with dividers). */
    private static JoinPolicyView policyRow(LinearLayout rows, int n) {
        int found = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof JoinPolicyView) {
                if (found++ == n) {
                    return (JoinPolicyView) rows.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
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
