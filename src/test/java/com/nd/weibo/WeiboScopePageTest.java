package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogOpenCmpActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WeiboStandIn;

/**
 * The scope weibo page, opened by its URI through WeiboComponent (created by the app factory): the
 * microblogs of the scope (here a circle) from the stand-in microblog service, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboScopePageTest {

    @Test
    public void scopePageListsTheScopesMicroblogsNewestFirst() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        store.publish(8, new JSONObject().put("content", "why is Mars red?").put("scope_id", "c1"));
        store.publish(9, new JSONObject().put("content", "not in the circle"));
        store.publish(9, new JSONObject().put("content", "how far is the moon?").put("scope_id", "c1"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/scope_weibo?scope_type=2&scope_id=c1&scope_name=Stars"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MicroblogOpenCmpActivity.class.getName(), intent.getComponent().getClassName());
        MicroblogOpenCmpActivity page = Robolectric.buildActivity(MicroblogOpenCmpActivity.class, intent).setup().get();
        assertEquals("Stars", page.getSupportActionBar().getTitle().toString());

        ListView list = page.findViewById(android.R.id.list);
        WeiboHomePageTest.waitFor(() -> list.getAdapter() != null && WeiboHomePageTest.contents(list).size() >= 2);
        assertEquals("[how far is the moon?, why is Mars red?]", WeiboHomePageTest.contents(list).toString());
    }
}
