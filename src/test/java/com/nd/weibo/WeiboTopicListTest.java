package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogTopicListActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WeiboStandIn;

/**
 * A topic's list, opened by its URI through WeiboComponent (created by the app factory): the
 * microblogs of the stand-in service that carry the topic, newest first, not the others.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboTopicListTest {

    @Test
    public void topicListShowsTheTopicsMicroblogs() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        store.publish(8, new JSONObject().put("content", "#tides# why twice a day?"));
        store.publish(9, new JSONObject().put("content", "#rain# all week"));
        store.publish(9, new JSONObject().put("content", "moon and #tides#"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/topicWeiboList?topic=tides"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MicroblogTopicListActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MicroblogTopicListActivity.class, intent).setup().get();

        ListView list = page.findViewById(android.R.id.list);
        WeiboHomePageTest.waitFor(() -> list.getAdapter() != null && WeiboHomePageTest.contents(list).size() >= 2);
        assertEquals("[moon and #tides#, #tides# why twice a day?]", WeiboHomePageTest.contents(list).toString());
    }
}
