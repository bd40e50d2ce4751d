package com.nd.sdp.im.bigconv.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.entityGroup.EntityGroupTypeConst;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.activity.GroupSettingNavigator;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * A big group (its conversation a big conversation, as the big conversation's message receiver
 * makes it): the settings screen's member row opens the big group's member page, which lists the
 * members of the stand-in group service.
 */
@RunWith(RobolectricTestRunner.class)
public class BigGroupMemberPageTest {

    @Test
    public void memberRowOfABigGroupOpensTheBigGroupMemberPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        String me = GroupCore.getCurrentUri();
        ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        long gid = MyGroups.getInstance().createGroup("Big club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("3401"), GroupMsgPolicy.Normal, "").getGid();
        String convId = MyGroups.getInstance().getLocalGroupByGid(gid).getConvid();
        ConversationManager.getInstance().createConversation(convId, String.valueOf(gid), EntityGroupTypeConst.BIG_CONV);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupSettingNavigator.openGroupSetting(chat, gid);
        Activity settings = start(shadowOf(chat).getNextStartedActivity());
        waitFor(() -> settings.findViewById(R.id.tvMemberCount) != null);
        View row = settings.findViewById(R.id.tvMemberCount);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BigGroupMemberShowActivity.class.getName(), next.getComponent().getClassName());
        ListView list = start(next).findViewById(R.id.group_member_base_list);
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

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().visible().get();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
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
