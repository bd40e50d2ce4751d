package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.android.weiboui.activity.MicroblogCommentDetailActivity;
import com.nd.android.weiboui.activity.MicroblogMsgCenterActivity;
import com.nd.android.weiboui.adapter.PraiseListAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.fragment.msgList.MsgCmtAtListFragment;
import com.nd.android.weiboui.fragment.msgList.MsgCommentListFragment;
import com.nd.android.weiboui.fragment.msgList.MsgPraiseListFragment;
import com.nd.android.weiboui.fragment.msgList.MsgTopicInfoAtListFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import standin.WeiboStandIn;

/**
 * The message box, opened by its URI through WeiboComponent (created by the app factory): the
 * comments others made on the user's microblog, the microblogs and comments that mention the
 * user, and the praises of the user's microblog, from the stand-in services; a reply to the
 * user's comment leads to the comment's page with its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboMessageBoxTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static <T extends Fragment> T fragment(MicroblogMsgCenterActivity page, Class<T> cls) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The list of the page's fragment of the class, once it holds an item. */
    private static ListAdapter loaded(MicroblogMsgCenterActivity page, Class<? extends ListFragment> cls) throws Exception {
        waitFor(() -> fragment(page, cls) != null && fragment(page, cls).getListAdapter() != null
                && fragment(page, cls).getListAdapter().getCount() > 0);
        return fragment(page, cls).getListAdapter();
    }

    private static WeiboStandIn startService() throws Exception {
        return WeiboStandInSetup.startWeiboStandIn();
    }

    private static MicroblogMsgCenterActivity openMessageBox() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(WeiboComponent.WEIBO_COMPONENT_ID).goPage(caller,
                new PageUri("cmp://com.nd.social.weibo/weiboMessageBoxPage"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(MicroblogMsgCenterActivity.class, intent).setup().get();
    }

    @Test
    public void messageBoxListsCommentsMentionsAndPraises() throws Exception {
        WeiboStandIn store = startService();
        String mine = store.publish(7, new JSONObject().put("content", "why do cats purr?")).getString("id");
        String other = store.publish(8, new JSONObject().put("content", "<M 7>@seven</M> what do you think?")).getString("id");
        store.comment(9, "OBJECT", mine, "they are happy");
        store.comment(8, "OBJECT", other, "<M 7>@seven</M> answer please");
        store.praise(9, mine);

        MicroblogMsgCenterActivity page = openMessageBox();

        // the comments received
        ListAdapter comments = loaded(page, MsgCommentListFragment.class);
        assertEquals(1, comments.getCount());
        assertEquals("they are happy", ((MicroblogCommentExt) comments.getItem(0)).getContent());

        // @ me: the microblog and the comment that mention the user
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        ListAdapter atMicroblogs = loaded(page, MsgTopicInfoAtListFragment.class);
        assertEquals(other, ((MicroblogInfoExt) atMicroblogs.getItem(0)).getId());
        ListAdapter atComments = loaded(page, MsgCmtAtListFragment.class);
        assertTrue(((MicroblogCommentExt) atComments.getItem(0)).getContent().contains("answer please"));

        // the praises of the user's microblog, with the microblog
        tabs.getTabAt(2).select();
        PraiseListAdapter praises = (PraiseListAdapter) loaded(page, MsgPraiseListFragment.class);
        assertEquals(1, praises.getCount());
        assertEquals(mine, praises.getItems().get(0).getObjectId());
        assertEquals("why do cats purr?", praises.getItems().get(0).getmMicroblogInfoExt().getContent());
    }

    /** The received comments come ten a page; the last row asks for the older ones, below the last shown. */
    @Test
    public void receivedCommentsPageOlderOnesBelowTheLast() throws Exception {
        WeiboStandIn store = startService();
        String mine = store.publish(7, new JSONObject().put("content", "how do magnets work?")).getString("id");
        for (int i = 1; i <= 12; i++) {
            store.comment(9, "OBJECT", mine, "answer " + i);
        }

        MicroblogMsgCenterActivity page = openMessageBox();
        ListAdapter comments = loaded(page, MsgCommentListFragment.class);
        assertEquals(10, comments.getCount());
        assertEquals("answer 12", ((MicroblogCommentExt) comments.getItem(0)).getContent());

        fragment(page, MsgCommentListFragment.class).onLastItemVisible();
        waitFor(() -> comments.getCount() == 12);
        assertEquals("answer 3", ((MicroblogCommentExt) comments.getItem(9)).getContent());
        assertEquals("answer 2", ((MicroblogCommentExt) comments.getItem(10)).getContent());
        assertEquals("answer 1", ((MicroblogCommentExt) comments.getItem(11)).getContent());
    }

    /** A reply to the user's comment: its popup offers the comment's replies, which the comment page lists. */
    @Test
    public void replyToTheUsersCommentOpensTheCommentsReplies() throws Exception {
        WeiboStandIn store = startService();
        String mine = store.publish(7, new JSONObject().put("content", "why is ice slippery?")).getString("id");
        String myComment = store.comment(7, "OBJECT", mine, "a film of water").getString("id");
        store.comment(9, "COMMENT", myComment, "pressure melting");

        MicroblogMsgCenterActivity page = openMessageBox();
        loaded(page, MsgCommentListFragment.class);
        ListView list = fragment(page, MsgCommentListFragment.class).getListView();
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof MicroblogCommentExt)) {
            row++;
        }
        assertEquals("pressure melting", ((MicroblogCommentExt) list.getAdapter().getItem(row)).getContent());
        list.performItemClick(null, row, 0);
        // reply, view the post, view the replies
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, popup.getListView().getAdapter().getCount());
        shadowOf(popup).clickOnItem(2);

        Intent replies = shadowOf(page).getNextStartedActivity();
        assertEquals(MicroblogCommentDetailActivity.class.getName(), replies.getComponent().getClassName());
        MicroblogCommentDetailActivity comment = Robolectric.buildActivity(MicroblogCommentDetailActivity.class, replies).setup().get();
        waitFor(() -> comment.getReplies().size() == 1);
        assertEquals("pressure melting", comment.getReplies().get(0).getContent());
    }
}
