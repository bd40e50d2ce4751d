package com.nd.module_im.group.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.activity.GroupSettingNavigator;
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
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group's member page, opened by the settings screen's member row: its rows show the members
 * of the stand-in group service (each row's name is bound to the page's lifecycle); the owner removes a member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberPageTest {

    private String me;
    private ImGroupStandIn store;
    private long gid;

    @Test
    public void memberRowOpensThePageListingTheMembers() throws Exception {
        ListView list = openMemberPage();
        Set<String> names = new TreeSet<>();
        waitFor(() -> {
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.group_member_name);
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
            return names.size() == 2;
        });
        assertEquals(new TreeSet<>(Arrays.asList(me, "3401")), names);
    }

    /** The owner's long press on a member's row offers the removal, which the stand-in group service applies. */
    @Test
    public void ownerRemovesAMemberByLongPress() throws Exception {
        ListView list = openMemberPage();
        View[] row = new View[1];
        waitFor(() -> list.getOnItemLongClickListener() != null && (row[0] = rowOf(list, "3401")) != null);
        int position = list.getPositionForView(row[0]);
        list.getOnItemLongClickListener().onItemLongClick(list, row[0], position, list.getItemIdAtPosition(position));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getContext().getString(R.string.im_chat_remove_the_member_out_of_group), dialog.getItems().get(0).toString());
        dialog.onItemSelected(dialog, row[0], 0, dialog.getItems().get(0), false);
        waitFor(() -> !store.group(gid).members.containsKey("3401"));
        assertEquals(1, store.group(gid).members.size());
    }

    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.group_member_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the member page of the owner's new group as the settings screen's member row opens it. */
    private ListView openMemberPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        me = GroupCore.getCurrentUri();
        store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        // the member sync skips a group synced in the last 30 minutes, counted from the start
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        gid = MyGroups.getInstance().createGroup("Book club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3401"), GroupMsgPolicy.Normal, "").getGid();

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupSettingNavigator.openGroupSetting(chat, gid);
        Activity settings = start(shadowOf(chat).getNextStartedActivity());
        waitFor(() -> settings.findViewById(R.id.tvMemberCount) != null);
        View row = settings.findViewById(R.id.tvMemberCount);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return start(shadowOf(settings).getNextStartedActivity()).findViewById(R.id.group_member_base_list);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().visible().get();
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
