package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogBestSignActivity;
import com.nd.android.weiboui.bean.BestSignGroupHeaderInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.fragment.baseSign.BaseSignListFragment;
import com.nd.android.weiboui.fragment.baseSign.BestSignFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import com.nd.smartcan.accountclient.UCManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.UcStandIn;
import standin.WeiboStandIn;

/**
 * The best-sign page, opened by its URI through WeiboComponent (created by the app factory): the
 * week tab lists the week's best-sign microblogs of the stand-in service, not the month's; the
 * thinking kind lists the signed-in user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboBestSignPageTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The ids of the microblogs the tab's list shows (its date headers left out). */
    private static List<String> shown(MicroblogBestSignActivity page, int tab) {
        List<String> ids = new ArrayList<>();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof BestSignFragment)) {
                continue;
            }
            for (Fragment list : f.getChildFragmentManager().getFragments()) {
                if (list instanceof BaseSignListFragment && list.getArguments().getInt("page_type") == tab
                        && list.getView() != null) {
                    ListAdapter adapter = ((ListView) list.getView().findViewById(android.R.id.list)).getAdapter();
                    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                        Object item = adapter.getItem(i);
                        if (item instanceof MicroblogInfoExt && !(item instanceof BestSignGroupHeaderInfo)) {
                            ids.add(((MicroblogInfoExt) item).getId());
                        }
                    }
                }
            }
        }
        return ids;
    }

    private static WeiboStandIn startService() throws Exception {
        return WeiboStandInSetup.startWeiboStandIn();
    }

    private static MicroblogBestSignActivity open(String uri) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller, new PageUri(uri));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(MicroblogBestSignActivity.class, intent).setup().get();
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void weekTabListsTheWeeksBestSigns() throws Exception {
        WeiboStandIn store = startService();
        String monthly = store.publish(8, new JSONObject().put("content", "the month's best")).getString("id");
        String weekly = store.publish(9, new JSONObject().put("content", "the week's best")).getString("id");
        store.publish(9, new JSONObject().put("content", "not signed"));
        store.bestSign(weekly, 0);
        store.bestSign(monthly, 1);

        MicroblogBestSignActivity page = open("cmp://com.nd.social.weibo/bestSign");

        waitFor(() -> !shown(page, 0).isEmpty());
        assertEquals(1, shown(page, 0).size());
        assertEquals(weekly, shown(page, 0).get(0));
    }

    /** The thinking kind of sign (type 2) lists the signed-in user's own best signs only. */
    @Test
    public void thinkingSignsAreTheUsersOwn() throws Exception {
        WeiboStandIn store = startService();
        UcStandIn.Account account = WeiboStandInSetup.signIn("13800000012");
        String mine = store.publish(account.accountId, new JSONObject().put("content", "my thought")).getString("id");
        String other = store.publish(9, new JSONObject().put("content", "someone's thought")).getString("id");
        store.bestSign(mine, 0);
        store.bestSign(other, 0);

        MicroblogBestSignActivity page = open("cmp://com.nd.social.weibo/bestSign?type=2");
        waitFor(() -> !shown(page, 0).isEmpty());
        assertEquals(1, shown(page, 0).size());
        assertEquals(mine, shown(page, 0).get(0));
    }
}
