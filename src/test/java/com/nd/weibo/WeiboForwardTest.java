package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.footerView.CustomFooterView;
import com.nd.android.weiboui.widget.weibo.footerView.FooterItemForwardView;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import standin.WeiboStandIn;

/**
 * Forwarding: on the detail page (opened by its URI through the app factory) a signed-in user's
 * forward button opens the compose page with the microblog; sending hands the forward to the post
 * service, which reposts it at the stand-in microblog service with the user's text.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboForwardTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void forwardFromTheDetailPage() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        WeiboStandInSetup.signIn("13800000022");
        String id = store.publish(8, new JSONObject().put("content", "why do cats purr?")).getString("id");

        PageWrapper wrapper = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.weibo/weiboDetailPage?id=" + id));
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), wrapper.getClassName());
        intent.putExtra("tweet_id", wrapper.getParam("tweet_id"));
        MicroblogDetailActivity detail = Robolectric.buildActivity(MicroblogDetailActivity.class, intent).setup().get();
        WeiboHomePageTest.waitFor(() -> detail.getMicroblog() != null
                && ((ViewGroup) detail.findViewById(R.id.flContainer)).getChildCount() > 0);

        MicroblogView view = (MicroblogView) ((ViewGroup) detail.findViewById(R.id.flContainer)).getChildAt(0);
        Field footerField = MicroblogView.class.getDeclaredField("footerView");
        footerField.setAccessible(true);
        Field items = CustomFooterView.class.getDeclaredField("mFooterItems");
        items.setAccessible(true);
        for (Object item : (List<?>) items.get(footerField.get(view))) {
            if (item instanceof FooterItemForwardView) {
                ((FooterItemForwardView) item).getFooterItemView().performClick();
            }
        }
        Intent compose = shadowOf(detail).getNextStartedActivity();
        assertEquals(MicroblogComposeActivity.class.getName(), compose.getComponent().getClassName());
        MicroblogComposeActivity page = Robolectric.buildActivity(MicroblogComposeActivity.class, compose).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("they are happy");
        shadowOf(page).clickMenuItem(1);

        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        WeiboHomePageTest.waitFor(() -> store.microblogs().size() == 2);
        JSONObject forward = store.microblogs().get(1);
        assertEquals("they are happy", forward.getString("content"));
        assertEquals(id, forward.getJSONObject("microblog_root").getString("id"));
        assertEquals(1, store.microblogs().get(0).getInt("retweet_num"));
    }
}
