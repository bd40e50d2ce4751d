package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nd.android.weiboui.activity.HotWeiboActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WeiboStandIn;

/**
 * The hot page, opened by its URI through WeiboComponent (created by the app factory): the
 * microblogs of the stand-in service that were praised or commented on, the most first.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboHotPageTest {

    @Test
    public void hotPageListsTheMostTalkedAboutFirst() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        String quiet = store.publish(8, new JSONObject().put("content", "quiet")).getString("id");
        String some = store.publish(8, new JSONObject().put("content", "some talk")).getString("id");
        String most = store.publish(9, new JSONObject().put("content", "most talk")).getString("id");
        store.praise(10, some);
        store.praise(10, most);
        store.comment(11, "OBJECT", most, "agreed");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboHotPage?hotType=0"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HotWeiboActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HotWeiboActivity.class, intent).setup().get();

        ListView list = page.findViewById(android.R.id.list);
        WeiboHomePageTest.waitFor(() -> list.getAdapter() != null && WeiboHomePageTest.contents(list).size() >= 2);
        assertEquals("[most talk, some talk]", WeiboHomePageTest.contents(list).toString());
    }
}
