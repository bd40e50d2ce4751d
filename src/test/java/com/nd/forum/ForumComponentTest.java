package com.nd.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.IForumConfigInterface;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.ui.community.activity.CommunityInfoActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.post.activity.PostSendActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.weibo.WeiboStandInSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.ForumStandIn;
import standin.StandInServer;

/**
 * The forum (ForumComponent, created from the component configuration at start): its hot section
 * list page, opened by the URI the square names, lists the stand-in forum's sections; a section's
 * page publishes a post of the signed-in user that reaches the forum service and shows in the
 * section; a post's page sends a reply; a section dissolved meanwhile shows the forum's error. The section's forbidden operations and the empty text check stop a send.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumComponentTest {

    private static ForumStandIn startService() throws Exception {
        return startService(7);
    }

    /** The stand-in forum, the forum component pointed at it as user uid. */
    private static ForumStandIn startService(long uid) throws Exception {
        StandInServer server = StandInServer.start();
        ForumStandIn store = ForumStandIn.install(server);
        final String forumUrl = server.baseUrl() + ForumStandIn.PATH;
        ForumConfigManager.INSTANCE.setForumConfig(new IForumConfigInterface() {
            @Override
            public long getCurrentUid() {
                return uid;
            }

            @Override
            public String getForumUrl() {
                return forumUrl;
            }
        });
        return store;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static Activity openHotSections() throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.forum/forumHotSectionList"));
        assertNotNull(page);
        Class<? extends Activity> cls = Class.forName(page.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    /** The page of the first hot section, opened from the hot section list, once it has loaded. */
    private static ActivityController<CommunityInfoActivity> openFirstSection() throws Exception {
        Activity square = openHotSections();
        final ListView list = square.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(square).getNextStartedActivity();
        assertEquals(CommunityInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CommunityInfoActivity> controller = Robolectric.buildActivity(CommunityInfoActivity.class, intent).setup();
        TextView name = controller.get().findViewById(R.id.forum_tv_section_name);
        waitFor(() -> name.getText().length() > 0);
        return controller;
    }

    @Test
    public void hotSectionListShowsTheForumsSections() throws Exception {
        assertTrue(AppFactory.instance().getComponent(ForumComponent.COMPONENT_ID) instanceof ForumComponent);
        ForumStandIn store = startService();
        store.addSection("Physics", "forces and fields");
        store.addSection("Poetry", "verse and rhyme");

        Activity square = openHotSections();
        final ListView list = square.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Physics", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
        assertEquals("Poetry", ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("name"));
    }

    @Test
    public void publishedPostReachesTheForumAndShowsInTheSection() throws Exception {
        long me = WeiboStandInSetup.signIn("13800000049").accountId;
        ForumStandIn store = startService(me);
        String sectionId = store.addSection("Physics", "forces and fields").getString("id");

        ActivityController<CommunityInfoActivity> section = openFirstSection();
        section.get().findViewById(R.id.forum_btn_post_publish).performClick();
        Intent intent = shadowOf(section.get()).getNextStartedActivity();
        assertEquals(PostSendActivity.class.getName(), intent.getComponent().getClassName());
        PostSendActivity send = Robolectric.buildActivity(PostSendActivity.class, intent).setup().get();
        ((EditText) send.findViewById(R.id.forum_et_post_content)).setText("why do magnets attract?");
        send.findViewById(R.id.btn_common_comment_send).performClick();
        waitFor(send::isFinishing);
        assertEquals("why do magnets attract?", store.posts(sectionId).get(0).getString("article"));
        assertEquals(me, store.posts(sectionId).get(0).getLong("uid"));

        // back on the section's page, the post shows
        section.pause().resume();
        final ListView list = section.get().findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("why do magnets attract?", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("content"));
    }

    @Test
    public void replyOnThePostPage() throws Exception {
        ForumStandIn store = startService();
        String sectionId = store.addSection("Physics", "forces and fields").getString("id");
        String postId = store.addPost(8, sectionId, "what is inertia?").getString("id");

        ActivityController<CommunityInfoActivity> section = openFirstSection();
        final ListView posts = section.get().findViewById(android.R.id.list);
        waitFor(() -> posts.getAdapter().getCount() == 1);
        posts.performItemClick(null, 0, 0);
        Intent intent = shadowOf(section.get()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.forum_tv_post_content);
        waitFor(() -> "what is inertia?".contentEquals(content.getText()));

        ((EditText) detail.findViewById(R.id.forum_et_reply_content)).setText("resistance to change of motion");
        detail.findViewById(R.id.btn_common_comment_send).performClick();
        final ListView replies = detail.findViewById(android.R.id.list);
        waitFor(() -> replies.getAdapter().getCount() == 1);
        assertEquals("resistance to change of motion", store.threads(postId).get(0).getString("article"));
        assertEquals("resistance to change of motion", replies.getAdapter().getItem(0));
    }

    @Test
    public void sectionThatForbidsPostingOpensNoPublishPage() throws Exception {
        ForumStandIn store = startService();
        store.addSection("Notices", "read only", "post_add");

        ActivityController<CommunityInfoActivity> section = openFirstSection();
        section.get().findViewById(R.id.forum_btn_post_publish).performClick();
        assertNull(shadowOf(section.get()).getNextStartedActivity());
        assertEquals(section.get().getString(R.string.forum_section_forbid_post_add), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankPostIsNotSent() throws Exception {
        ForumStandIn store = startService();
        String sectionId = store.addSection("Physics", "forces and fields").getString("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostSendActivity.class)
                .putExtra(CommunityInfoActivity.EXTRA_SECTION_ID, sectionId);
        PostSendActivity send = Robolectric.buildActivity(PostSendActivity.class, intent).setup().get();
        ((EditText) send.findViewById(R.id.forum_et_post_content)).setText("   \n ");
        send.findViewById(R.id.btn_common_comment_send).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(send.isFinishing());
        assertTrue(store.posts(sectionId).isEmpty());
        assertEquals(send.getString(R.string.forum_post_content_not_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dissolvedSectionShowsTheForumsError() throws Exception {
        ForumStandIn store = startService();
        String sectionId = store.addSection("Physics", "forces and fields").getString("id");
        Activity square = openHotSections();
        final ListView list = square.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        store.removeSection(sectionId);

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(square).getNextStartedActivity();
        CommunityInfoActivity section = Robolectric.buildActivity(CommunityInfoActivity.class, intent).setup().get();
        waitFor(() -> "The section does not exist".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((TextView) section.findViewById(R.id.forum_tv_section_name)).getText().length());
    }
}
