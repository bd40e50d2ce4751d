package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogMoodActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.nd.smartcan.accountclient.UCManager;

import standin.UcStandIn;
import standin.WeiboStandIn;

/**
 * The mood page of a day, opened by its URI through WeiboComponent (created by the app factory)
 * for a signed-in user: the user's own microblogs of that day from the stand-in service, newest
 * first, not others'.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboMoodPageTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void moodPageListsTheUsersMicroblogsOfTheDay() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        UcStandIn.Account me = WeiboStandInSetup.signIn("13800000021");
        store.publish(me.accountId, new JSONObject().put("content", "calm morning"));
        store.publish(9, new JSONObject().put("content", "someone else's"));
        store.publish(me.accountId, new JSONObject().put("content", "tired evening"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboMood?weibo_key_target_day_in_mill="
                        + System.currentTimeMillis()));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MicroblogMoodActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MicroblogMoodActivity.class, intent).setup().get();

        ListView list = page.findViewById(android.R.id.list);
        WeiboHomePageTest.waitFor(() -> list.getAdapter() != null && WeiboHomePageTest.contents(list).size() >= 2);
        assertEquals("[tired evening, calm morning]", WeiboHomePageTest.contents(list).toString());
    }
}
