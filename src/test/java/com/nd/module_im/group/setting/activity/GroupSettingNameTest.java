package com.nd.module_im.group.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group settings screen, opened as the group chat's settings menu opens it: the owner renames
 * the group through the name row's input dialog, and the stand-in group service keeps the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingNameTest {

    private ImGroupStandIn store;
    private long gid;
    private Activity page;

    @Before
    public void open() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        gid = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3501"), GroupMsgPolicy.Normal, "").getGid();

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupSettingNavigator.openGroupSetting(chat, gid);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        page = Robolectric.buildActivity(kind, intent).setup().visible().get();
    }

    @Test
    public void ownerRenamesTheGroup() throws Exception {
        tap(page.getString(R.string.im_chat_group_name));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Chess and go club");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "Chess and go club".equals(store.group(gid).detail.optString("gname")));
        assertEquals("Chess and go club", store.group(gid).detail.getString("gname"));
    }

    /** The service-loader rows: the join policy row shows the policy, and its choice dialog sets it at the service. */
    @Test
    public void ownerSetsTheJoinPolicy() throws Exception {
        waitFor(() -> text(page.getWindow().getDecorView(), page.getString(R.string.im_chat_group_join_need_validation)) != null);
        assertNotNull(text(page.getWindow().getDecorView(), page.getString(R.string.im_group_member_edit_my_nick)));
        tap(page.getString(R.string.im_chat_group_join_policy));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        choice.onItemSelected(choice, new View(page), 0, choice.getItems().get(0), false);
        waitFor(() -> store.group(gid).detail.optInt("request_policy") == GroupJoinRequestPolicy.AUTOMATIC_GRANT.getValue());
        waitFor(() -> text(page.getWindow().getDecorView(), page.getString(R.string.im_chat_group_join_allow_anyone)) != null);
    }

    private void tap(String label) throws Exception {
        waitFor(() -> text(page.getWindow().getDecorView(), label) != null);
        View row = text(page.getWindow().getDecorView(), label);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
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
