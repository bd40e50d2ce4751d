package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogCircleDetailActivity;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.fragment.microblogList.MicroblogCircleDetailFragment;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.WeiboStandIn;

/**
 * A circle's page, opened as a microblog's circle link opens it (WeiboComponent created by the
 * app factory): the circle's microblogs of the stand-in service, newest first, not the others;
 * its button follows the circle and then stops following it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboCirclePageTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static MicroblogCircleDetailFragment list(MicroblogCircleDetailActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MicroblogCircleDetailFragment && f.getView() != null) {
                return (MicroblogCircleDetailFragment) f;
            }
        }
        return null;
    }

    private static List<String> shown(MicroblogCircleDetailActivity page) {
        List<String> ids = new ArrayList<>();
        if (list(page) != null) {
            ListAdapter adapter = ((ListView) list(page).getView().findViewById(android.R.id.list)).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof MicroblogInfoExt) {
                    ids.add(((MicroblogInfoExt) adapter.getItem(i)).getId());
                }
            }
        }
        return ids;
    }

    @Test
    public void circlePageListsTheCirclesMicroblogs() throws Exception {
        assertTrue(AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID) instanceof WeiboComponent);
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        long me = WeiboStandInSetup.signIn("13800000047").accountId;
        WeiboStandInSetup.pointWeiboAt(StandInServer.start(), me);
        store.circle("astro", "Astronomy", "stars and planets");
        String first = store.publish(8, new JSONObject().put("content", "why is Mars red?").put("scope_type", "astro")).getString("id");
        store.publish(9, new JSONObject().put("content", "not in the circle"));
        String second = store.publish(9, new JSONObject().put("content", "how far is the moon?").put("scope_type", "astro")).getString("id");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WeiboActivityUtils.toMicroblogCircleDetailActivity(caller, "astro");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MicroblogCircleDetailActivity page = Robolectric.buildActivity(MicroblogCircleDetailActivity.class, intent).setup().get();

        waitFor(() -> shown(page).size() == 2);
        assertEquals(second, shown(page).get(0));
        assertEquals(first, shown(page).get(1));

        // the button follows the circle, and then stops following it
        Button follow = list(page).getView().findViewById(R.id.btn_circle_focuse);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        waitFor(() -> store.follows(me, "astro") && "Following".equals(follow.getText().toString()));
        follow.performClick();
        waitFor(() -> !store.follows(me, "astro") && "Follow".equals(follow.getText().toString()));
    }
}
