package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.AutoPostWeiboManager;
import com.nd.app.factory.goodquestion.R;
import android.view.ViewGroup;
import com.nd.android.weiboui.activity.MicroblogCommentActivity;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.footerView.CustomFooterView;
import com.nd.android.weiboui.widget.weibo.footerView.FooterItemCommentView;
import com.nd.smartcan.accountclient.UCManager;
import java.lang.reflect.Field;
import org.junit.After;
import org.json.JSONArray;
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
 * The good-question tab: the weibo square page opened by its URI through the app factory
 * (WeiboComponent, created from the component configuration at start) lists the microblogs of the
 * stand-in microblog service, newest first, with the default avatar; the square's write button opens
 * the compose page, whose text the post service publishes as the signed-in user; a signed-in user's
 * praise on the detail page (opened by its URI) goes to the interaction service; the detail page
 * lists the microblog's comments and a comment written on its comment page; a comment tapped there
 * is replied to.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboComponentTest {

    private WeiboStandIn startService() throws Exception {
        return WeiboStandInSetup.startWeiboStandIn();
    }

    private static Activity openSquare() throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.weibo/weiboSquareList"));
        assertNotNull(page);
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        Class<? extends Activity> cls = Class.forName(page.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The texts of the list's microblog rows (their content views), top first. */
    private static List<String> rowTexts(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void squareListsTheMicroblogsNewestFirst() throws Exception {
        assertTrue(AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID) instanceof WeiboComponent);
        WeiboStandIn store = startService();
        store.publish(8, new JSONObject().put("content", "first question"));
        store.publish(9, new JSONObject().put("content", "second question"));

        Activity square = openSquare();
        final ListView list = square.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount());
        List<String> texts = rowTexts(list);
        int second = texts.indexOf("second question");
        int first = texts.indexOf("first question");
        assertTrue(texts.toString(), second >= 0 && first > second);
        // the stand-in has no avatar for the authors: the rows show the default one
        assertNotNull(((ImageView) list.findViewById(R.id.ivAvatar)).getDrawable());
    }

    @Test
    public void squareKeepsItsRowsWhenAnotherMicroblogIsPraised() throws Exception {
        WeiboStandIn store = startService();
        store.publish(8, new JSONObject().put("content", "first question"));
        store.publish(9, new JSONObject().put("content", "second question"));

        Activity square = openSquare();
        final ListView list = square.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount());
        MicroblogListAdapter adapter = (MicroblogListAdapter) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        waitFor(() -> adapter.getMicroblogData().stream().allMatch(m -> m.getObjectCount() != null));

        // a microblog praised elsewhere, not in this list
        BroadcastHelper.sendRefreshMicroblogLikeBroadcast(square, "not-in-the-square", true, 7, true);
        shadowOf(Looper.getMainLooper()).idle();
        for (MicroblogInfoExt row : adapter.getMicroblogData()) {
            assertEquals(row.getId(), 0, row.getObjectCount().getPraise());
            assertFalse(row.getId(), row.getObjectCount().isPraised());
        }
    }

    @Test
    public void composePublishesTheMicroblog() throws Exception {
        WeiboStandIn store = startService();
        long me = signIn("13800000010");
        // the square's write button opens the compose page
        Activity square = openSquare();
        shadowOf(square).clickMenuItem(1);
        Intent compose = shadowOf(square).getNextStartedActivity();
        assertEquals(MicroblogComposeActivity.class.getName(), compose.getComponent().getClassName());

        MicroblogComposeActivity page = Robolectric.buildActivity(MicroblogComposeActivity.class, compose).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("how do tides work?");
        shadowOf(page).clickMenuItem(1);
        assertTrue(page.isFinishing());

        // the page handed the microblog to the post service, which publishes it
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PostTweetService.class.getName(), post.getComponent().getClassName());
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        waitFor(() -> !store.microblogs().isEmpty());
        // the post service runs to its end (its results reach the app) before the next test
        long sent = ((PostParam) post.getSerializableExtra("postParam")).getLocalCreateAt();
        waitFor(() -> !AutoPostWeiboManager.getInstantce().isPosting(sent));
        assertEquals("how do tides work?", store.microblogs().get(0).getString("content"));
        assertEquals(me, store.microblogs().get(0).getLong("uid"));
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    /** Signs a user in at the stand-in user center (guests are sent to the login page instead); its uid. */
    private static long signIn(String mobile) throws Exception {
        long uid = WeiboStandInSetup.signIn(mobile).accountId;
        WeiboStandInSetup.pointWeiboAt(StandInServer.start(), uid);
        return uid;
    }

    /** The detail page of the microblog opened by its URI, once it shows the microblog. */
    private static MicroblogDetailActivity openDetail(String id) throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.weibo/weiboDetailPage?id=" + id));
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        intent.putExtra("tweet_id", page.getParam("tweet_id"));
        MicroblogDetailActivity detail = Robolectric.buildActivity(MicroblogDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.getMicroblog() != null && ((ViewGroup) detail.findViewById(R.id.flContainer)).getChildCount() > 0);
        return detail;
    }

    /** The microblog's buttons on the detail page. */
    private static CustomFooterView footer(MicroblogDetailActivity detail) throws Exception {
        MicroblogView view = (MicroblogView) ((ViewGroup) detail.findViewById(R.id.flContainer)).getChildAt(0);
        Field footer = MicroblogView.class.getDeclaredField("footerView");
        footer.setAccessible(true);
        return (CustomFooterView) footer.get(view);
    }

    @Test
    public void praiseOnTheDetailPage() throws Exception {
        WeiboStandIn store = startService();
        signIn("13800000007");
        String id = store.publish(8, new JSONObject().put("content", "why is the sky blue?")).getString("id");

        MicroblogDetailActivity detail = openDetail(id);
        footer(detail).getPraiseView().getFooterItemView().performClick();
        // shown at once, and the praise goes to the interaction service
        assertEquals(1, detail.getMicroblog().getObjectCount().getPraise());
        StandInServer server = StandInServer.start();
        waitFor(() -> server.requests(WeiboStandIn.INTERACTION_PATH + "interactions").stream()
                .anyMatch(r -> "POST".equals(r.method) && r.query != null && r.query.contains("PRAISE")));
    }

    @Test
    public void commentOnTheDetailPage() throws Exception {
        WeiboStandIn store = startService();
        signIn("13800000008");
        String id = store.publish(8, new JSONObject().put("content", "what makes rain?")).getString("id");

        // the comment button of a microblog without comments (when the page opened) opens the comment page
        MicroblogDetailActivity detail = openDetail(id);
        store.comment(9, "OBJECT", id, "clouds");
        Field items = CustomFooterView.class.getDeclaredField("mFooterItems");
        items.setAccessible(true);
        for (Object item : (List<?>) items.get(footer(detail))) {
            if (item instanceof FooterItemCommentView) {
                ((FooterItemCommentView) item).getFooterItemView().performClick();
            }
        }
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals(MicroblogCommentActivity.class.getName(), comment.getComponent().getClassName());
        MicroblogCommentActivity page = Robolectric.buildActivity(MicroblogCommentActivity.class, comment).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("water vapour cools");
        shadowOf(page).clickMenuItem(1);

        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        waitFor(() -> store.comments(id).size() == 2);
        assertEquals("water vapour cools", store.comments(id).get(1).getString("content"));
        // the detail page lists it, newest first
        waitFor(() -> detail.getComments().size() == 2);
        assertEquals("water vapour cools", detail.getComments().get(0).getContent());
        assertEquals("clouds", detail.getComments().get(1).getContent());
    }

    @Test
    public void replyToACommentOnTheDetailPage() throws Exception {
        WeiboStandIn store = startService();
        signIn("13800000009");
        String id = store.publish(8, new JSONObject().put("content", "why do cats purr?")).getString("id");
        String cid = store.comment(9, "OBJECT", id, "they are content").getString("id");

        // a comment tapped opens the comment page with a reply to it
        MicroblogDetailActivity detail = openDetail(id);
        waitFor(() -> detail.getComments().size() == 1);
        ListView list = (ListView) detail.findViewById(R.id.lvComments);
        list.performItemClick(null, 0, 0);
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(cid, reply.getStringExtra("comment_id"));
        MicroblogCommentActivity page = Robolectric.buildActivity(MicroblogCommentActivity.class, reply).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("or in pain");
        shadowOf(page).clickMenuItem(1);

        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        waitFor(() -> store.comments(cid).size() == 1);
        assertEquals("or in pain", store.comments(cid).get(0).getString("content"));
    }

    @Test
    public void cacheInfoEventListsTheImageCacheOnce() throws Exception {
        // asked which cache the component keeps
        WeiboComponent component = (WeiboComponent) AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID);
        MapScriptable answer = component.receiveEvent(RuntimeEnvironment.getApplication(),
                "event_appsetting_get_cache_info", new MapScriptable());
        JSONArray items = (JSONArray) answer.get("cache_info");
        assertEquals(items.toString(), 1, items.length());
    }
}
