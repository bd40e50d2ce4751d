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

import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.weibo.IMicroblogConfigInterface;
import com.nd.android.weiboui.activity.MicroblogBestSignActivity;
import com.nd.android.weiboui.bean.BestSignGroupHeaderInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.fragment.baseSign.BaseSignListFragment;
import com.nd.android.weiboui.fragment.baseSign.BestSignFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.WeiboStandIn;

/**
 * The best-sign page, opened by its URI through WeiboComponent (created by the app factory): the
 * week tab lists the week's best-sign microblogs of the stand-in service, not the month's.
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

    @Test
    public void weekTabListsTheWeeksBestSigns() throws Exception {
        StandInServer server = StandInServer.start();
        WeiboStandIn store = WeiboStandIn.install(server);
        store.uid = 7;
        String microblogUrl = server.baseUrl() + WeiboStandIn.MICROBLOG_PATH;
        String interactionUrl = server.baseUrl() + WeiboStandIn.INTERACTION_PATH;
        MicroblogConfigRegistrar.register(RuntimeEnvironment.getApplication(), new IMicroblogConfigInterface() {
            @Override
            public long getCurrentUid() {
                return 7;
            }

            @Override
            public String getMicroblogUrl() {
                return microblogUrl;
            }
        }, new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return 7;
            }

            @Override
            public String getCmtIrtUrl() {
                return interactionUrl;
            }
        });
        String monthly = store.publish(8, new JSONObject().put("content", "the month's best")).getString("id");
        String weekly = store.publish(9, new JSONObject().put("content", "the week's best")).getString("id");
        store.publish(9, new JSONObject().put("content", "not signed"));
        store.bestSign(weekly, 0);
        store.bestSign(monthly, 1);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/bestSign"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MicroblogBestSignActivity page = Robolectric.buildActivity(MicroblogBestSignActivity.class, intent).setup().get();

        waitFor(() -> !shown(page, 0).isEmpty());
        assertEquals(1, shown(page, 0).size());
        assertEquals(weekly, shown(page, 0).get(0));
    }
}
