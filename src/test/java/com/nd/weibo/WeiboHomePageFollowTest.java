package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WeiboStandIn;

/**
 * Another user's home page, opened by its URI through WeiboComponent: its header shows the user's
 * follows and fans from the stand-in microblog service, and its follow button follows the user there
 * (and, tapped again, unfollows).
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboHomePageFollowTest {

    @Test
    public void headerFollowButtonFollowsTheUser() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        long me = WeiboStandInSetup.signIn("13800000031").accountId;
        store.follow(9, 8);
        store.follow(8, 10);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboHomePage?uid=8"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MicroblogHomePageActivity.class, intent).setup().get();

        TextView follow = page.findViewById(R.id.btFollow);
        TextView fans = page.findViewById(R.id.tvFollower);
        WeiboHomePageTest.waitFor(() -> "Fans 1".equals(fans.getText().toString()));
        assertEquals("Following 1", ((TextView) page.findViewById(R.id.tvFollowing)).getText().toString());
        assertEquals("Follow", follow.getText().toString());

        follow.performClick();
        WeiboHomePageTest.waitFor(() -> "Unfollow".equals(follow.getText().toString()));
        assertTrue(MicroblogServiceFactory.INSTANCE.getMicroblogUserService().getUserPageInfo(8, 0, 0).isFollowed());

        // tapped again, it unfollows
        follow.performClick();
        WeiboHomePageTest.waitFor(() -> "Follow".equals(follow.getText().toString()));
        assertFalse(MicroblogServiceFactory.INSTANCE.getMicroblogUserService().getUserPageInfo(8, 0, 0).isFollowed());
    }
}
