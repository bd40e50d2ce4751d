package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.Test;
import de.greenrobot.event.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The vote component the app factory created at start, against the stand-in vote service, for a
 * signed-in user: the vote list opened by its URI, a vote's detail and a vote cast in it; a vote
 * published from the publish page opened by its URI; its creator deletes a vote from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteComponentTest {

    @Test
    public void listDetailCastAVoteAndPublishOne() throws Exception {
        StandInServer server = StandInServer.start();
        // the app factory opens the vote pages for a signed-in user
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000073", "Pass5678");
        RemoteDataHelper.loginObservable("13700000073", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            listDetailCastAVoteAndPublishOne(server);
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    private static void listDetailCastAVoteAndPublishOne(StandInServer server) throws Exception {
        SdpStandIn service = SdpStandIn.install(server);
        VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
        service.publishVote("Lunch", "Where shall we eat?", "Noodles", "Rice");
        assertTrue(AppFactory.instance().getComponent("com.nd.social.component.ndvote") instanceof VoteComponent);

        // the vote list
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/VoteList");
        Intent listIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(VoteListActivity.class.getName(), listIntent.getComponent().getClassName());
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class, listIntent).setup().get();
        ListView votes = list.findViewById(R.id.vote_list);
        waitFor(() -> votes.getAdapter().getCount() == 1);
        assertEquals("Lunch", votes.getAdapter().getItem(0));

        // its detail: cast a vote for the second option
        shadowOf(votes).performItemClick(0);
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView items = detail.findViewById(R.id.vote_detail_items);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        assertEquals("Where shall we eat?", ((TextView) detail.findViewById(R.id.vote_detail_content)).getText().toString());
        items.setItemChecked(1, true);
        detail.findViewById(R.id.vote_detail_vote).performClick();
        TextView joined = detail.findViewById(R.id.vote_detail_join);
        waitFor(() -> detail.getString(R.string.vote_join_num, 1).contentEquals(joined.getText()));
        assertEquals("Rice (1)", items.getAdapter().getItem(1));
        assertEquals(1, service.votes().get(0).getJSONObject("res").getJSONObject("res").getInt("2"));

        // publish a vote
        AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/VotePublish");
        Intent publishIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(VotePublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        VotePublishActivity publish = Robolectric.buildActivity(VotePublishActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.vote_publish_title)).setText("Outing");
        LinearLayout options = publish.findViewById(R.id.vote_publish_items);
        ((EditText) options.getChildAt(0)).setText("Hills");
        ((EditText) options.getChildAt(1)).setText("Lake");
        publish.findViewById(R.id.vote_publish_submit).performClick();
        waitFor(publish::isFinishing);
        assertEquals(2, service.votes().size());
        assertEquals("Outing", service.votes().get(1).getString("title"));
        assertEquals("Lake", service.votes().get(1).getJSONArray("vote_items").getJSONObject(1).getString("item_name"));
    }

    @Test
    public void aVoteTakesItsOptionCountAndOneVoteAUser() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000071", "Pass5678");
        RemoteDataHelper.loginObservable("13700000071", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            SdpStandIn service = SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
            String voteId = service.publishVote("Lunch", "Where shall we eat?", "Noodles", "Rice").getString("id");
            // a vote's detail by its URI (for a signed-in user)
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/VoteDetail?voteId=" + voteId);
            Intent detailIntent = shadowOf(from).getNextStartedActivity();
            VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, detailIntent).setup().get();
            ListView items = detail.findViewById(R.id.vote_detail_items);
            waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);

            // no option picked: the page asks for one and sends nothing
            detail.findViewById(R.id.vote_detail_vote).performClick();
            assertEquals(detail.getString(R.string.vote_pick_count, 1, 1), ShadowToast.getTextOfLatestToast());
            assertEquals(0, service.votes().get(0).getInt("join_num"));

            // a second vote of the user is refused: the page says it was not cast, the count stays
            items.setItemChecked(0, true);
            detail.findViewById(R.id.vote_detail_vote).performClick();
            TextView joined = detail.findViewById(R.id.vote_detail_join);
            waitFor(() -> detail.getString(R.string.vote_join_num, 1).contentEquals(joined.getText()));
            items.setItemChecked(1, true);
            detail.findViewById(R.id.vote_detail_vote).performClick();
            waitFor(() -> detail.getString(R.string.vote_failed).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, service.votes().get(0).getInt("join_num"));
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    @Test
    public void theCreatorDeletesAVoteFromItsDetail() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000075", "Pass5678");
        RemoteDataHelper.loginObservable("13700000075", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            SdpStandIn service = SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
            String voteId = service.publishVote("Lunch", "Where shall we eat?", "Noodles", "Rice")
                    .put("uid", GlobalHelper.getUid()).getString("id");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/VoteDetail?voteId=" + voteId);
            VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            View delete = detail.findViewById(R.id.vote_detail_delete);
            waitFor(() -> delete.getVisibility() == View.VISIBLE);

            // delete, confirmed: the service drops it, the page says so and closes
            delete.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(detail::isFinishing);
            assertEquals(detail.getString(R.string.ndvote_detail_delete_success), ShadowToast.getTextOfLatestToast());
            assertTrue(service.votes().isEmpty());
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    /** A vote already gone from the service: the delete fails, yet its listeners hear it deleted. */
    @Test
    public void deletingAVoteAlreadyGoneStillTellsItsListeners() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000077", "Pass5678");
        RemoteDataHelper.loginObservable("13700000077", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        DeletedVotes deleted = new DeletedVotes();
        EventBus.getDefault().register(deleted);
        try {
            SdpStandIn service = SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
            String voteId = service.publishVote("Lunch", "Where shall we eat?", "Noodles", "Rice")
                    .put("uid", GlobalHelper.getUid()).getString("id");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/VoteDetail?voteId=" + voteId);
            VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            View delete = detail.findViewById(R.id.vote_detail_delete);
            waitFor(() -> delete.getVisibility() == View.VISIBLE);
            // deleted elsewhere meanwhile
            java.net.HttpURLConnection gone = (java.net.HttpURLConnection) new java.net.URL(
                    server.baseUrl() + SdpStandIn.VOTE_PATH + "/v0.1/votes/" + voteId).openConnection();
            gone.setRequestMethod("DELETE");
            assertEquals(200, gone.getResponseCode());
            assertTrue(service.votes().isEmpty());

            delete.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> deleted.ids.contains(voteId));
            waitFor(() -> ("no vote " + voteId).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!detail.isFinishing());
        } finally {
            EventBus.getDefault().unregister(deleted);
            UCManager.getInstance().logoutForce();
        }
    }

    /** A detail page closed before its vote arrives: the late answer is dropped, the page opened again shows it. */
    @Test
    public void aDetailClosedBeforeItsVoteArrivesDropsTheAnswer() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000079", "Pass5678");
        RemoteDataHelper.loginObservable("13700000079", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn service = SdpStandIn.install(server);
        VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
        String voteId = service.publishVote("Lunch", "Where shall we eat?", "Noodles", "Rice").getString("id");
        // the vote's answer comes only once the page is closed
        String votePath = SdpStandIn.VOTE_PATH + "/v0.1/votes/" + voteId;
        CountDownLatch closed = new CountDownLatch(1);
        server.route(votePath, r -> {
            try {
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return service.votes().get(0).toString();
        });
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/VoteDetail?voteId=" + voteId);
            Intent detailIntent = shadowOf(from).getNextStartedActivity();
            Robolectric.buildActivity(VoteDetailActivity.class, detailIntent).setup().destroy();
            closed.countDown();

            // opened again, it shows the vote
            VoteDetailActivity again = Robolectric.buildActivity(VoteDetailActivity.class, detailIntent).setup().get();
            ListView items = again.findViewById(R.id.vote_detail_items);
            waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("Where shall we eat?", ((TextView) again.findViewById(R.id.vote_detail_content)).getText().toString());
        } finally {
            closed.countDown();
            // the vote service answers this path again
            server.route(votePath, null);
            UCManager.getInstance().logoutForce();
        }
    }

    public static class DeletedVotes {
        final java.util.List<String> ids = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEvent(DeleteEvent event) {
            ids.add(event.getVoteId());
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
