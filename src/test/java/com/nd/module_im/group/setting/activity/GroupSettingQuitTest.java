package com.nd.module_im.group.setting.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
 * The group settings screen, opened as the group chat's settings menu opens it: a member quits the
 * group with its quit button, the owner dismisses it with its dismiss button; each confirmed, the
 * stand-in group service no longer lists the user / the group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingQuitTest {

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
        MyGroups.getInstance().getLocalGroupByGid(0);
    }

    @Test
    public void memberQuitsTheGroup() throws Exception {
        long gid = store.addOthersGroup("3301", "Go club", GroupJoinRequestPolicy.AUTOMATIC_GRANT.getValue());
        MyGroups.getInstance().joinGroup(gid, "hi");
        assertTrue(store.group(gid).members.containsKey(me));

        pressAndConfirm(gid, R.string.im_chat_quit_group);
        assertFalse(store.group(gid).members.containsKey(me));
    }

    @Test
    public void ownerDismissesTheGroup() throws Exception {
        long gid = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3302"), GroupMsgPolicy.Normal, "").getGid();
        pressAndConfirm(gid, R.string.im_chat_dismiss_group);
        assertNull(store.group(gid));
    }

    /** Opens the group's settings screen, presses the button of the text and confirms; the screen closes. */
    private static void pressAndConfirm(long gid, int text) throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupSettingNavigator.openGroupSetting(chat, gid);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        final Activity page = Robolectric.buildActivity(kind, intent).setup().visible().get();
        final String label = page.getString(text);
        waitFor(() -> button(page.getWindow().getDecorView(), label) != null);
        button(page.getWindow().getDecorView(), label).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(page::isFinishing);
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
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
