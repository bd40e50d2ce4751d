package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogTopicListActivity;
import com.nd.android.weiboui.activity.MicroblogTopicPartitionActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.WeiboStandIn;

/**
 * The topic partition, opened by its URI through WeiboComponent (created by the app factory):
 * the square's topics of the stand-in service, the most used first; a topic opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboTopicPartitionTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void topicPartitionListsTheTopicsAndOpensOne() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        store.publish(8, new JSONObject().put("content", "#tides# why twice a day?"));
        store.publish(9, new JSONObject().put("content", "#rain# and #tides#"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboTopicsPartition"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MicroblogTopicPartitionActivity page = Robolectric.buildActivity(MicroblogTopicPartitionActivity.class, intent).setup().get();

        ListView list = page.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("#tides#", list.getAdapter().getItem(0));
        assertEquals("#rain#", list.getAdapter().getItem(1));

        list.performItemClick(null, 0, 0);
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals(MicroblogTopicListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("tides", topic.getStringExtra("tags_name"));
    }
}
