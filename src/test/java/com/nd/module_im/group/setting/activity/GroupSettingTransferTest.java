package com.nd.module_im.group.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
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
 * The owner's transfer row of the group settings screen (opened as the group chat's settings menu
 * opens it): the member chooser, a member and the confirm hand the group to that member at the
 * stand-in group service.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingTransferTest {

    @Test
    public void ownerTransfersTheGroupToAMember() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        // the member sync skips a group synced in the last 30 minutes, counted from the start
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        long gid = MyGroups.getInstance().createGroup("Tennis club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3601"), GroupMsgPolicy.Normal, "").getGid();

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupSettingNavigator.openGroupSetting(chat, gid);
        Activity settings = start(shadowOf(chat).getNextStartedActivity());
        String label = settings.getString(R.string.im_chat_transfer_group);
        waitFor(() -> text(settings.getWindow().getDecorView(), label) != null);
        View row = text(settings.getWindow().getDecorView(), label);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity chooser = start(request);
        ListView list = chooser.findViewById(R.id.group_member_base_list);
        waitFor(() -> text(list, "3601") != null);
        View member = text(list, "3601");
        while (member.getParent() != list) {
            member = (View) member.getParent();
        }
        int position = list.getPositionForView(member);
        list.performItemClick(member, position, list.getItemIdAtPosition(position));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        waitFor(() -> "3601".equals(store.group(gid).detail.optString("owner_uri")));
        assertEquals(1, store.group(gid).members.get("3601").getInt("role_id"));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().visible().get();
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
