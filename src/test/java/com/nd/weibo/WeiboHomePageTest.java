package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.WeiboStandIn;

/**
 * A user's home page, opened by its URI through WeiboComponent (created by the app factory): only
 * that user's microblogs from the stand-in microblog service, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboHomePageTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static List<String> contents(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MicroblogInfo) {
                texts.add(((MicroblogInfo) item).getContent());
            }
        }
        return texts;
    }

    @Test
    public void homePageListsTheUsersMicroblogsNewestFirst() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        store.publish(8, new JSONObject().put("content", "eight's first"));
        store.publish(9, new JSONObject().put("content", "nine's"));
        store.publish(8, new JSONObject().put("content", "eight's second"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboHomePage?uid=8"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MicroblogHomePageActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MicroblogHomePageActivity.class, intent).setup().get();

        ListView list = page.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && contents(list).size() >= 2);
        assertEquals("[eight's second, eight's first]", contents(list).toString());
    }
}
