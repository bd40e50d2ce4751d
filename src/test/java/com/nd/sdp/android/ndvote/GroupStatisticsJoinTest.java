package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A group member joins a group vote: its row on the group statistics page opens its detail,
 * where the member picks an option, confirms, and the stand-in vote service counts it; the
 * detail then shows the result instead of the options. With no option chosen the join button
 * only says so: no confirm dialog, nothing sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStatisticsJoinTest {

    @Test
    public void aMemberJoinsAGroupVoteFromItsDetail() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000073", "Pass5678");
        RemoteDataHelper.loginObservable("13700000073", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            join(server);
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    @Test
    public void joiningWithNoOptionChosenOnlyShowsTheHint() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000074", "Pass5678");
        RemoteDataHelper.loginObservable("13700000074", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            SdpStandIn service = SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
            service.publishGroupVote("g8", "Dinner", "Soup", "Salad");
            GroupDetailActivity detail = openDetail("g8");
            detail.findViewById(R.id.button_vote).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(detail.getString(R.string.ndvote_group_join_item_id_empty), ShadowToast.getTextOfLatestToast());
            assertEquals(null, ShadowDialog.getLatestDialog());
            assertEquals(0, service.votes().get(0).getInt("join_num"));
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    private static void join(StandInServer server) throws Exception {
        SdpStandIn service = SdpStandIn.install(server);
        VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
        JSONObject vote = service.publishGroupVote("g7", "Lunch", "Rice", "Noodles");
        GroupDetailActivity detail = openDetail("g7");

        ViewGroup options = detail.findViewById(R.id.flow_layout_text);
        options.getChildAt(1).findViewById(R.id.tv_gs_vote_text).performClick();
        detail.findViewById(R.id.button_vote).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> detail.findViewById(R.id.option_result).getVisibility() == View.VISIBLE);
        JSONObject counted = service.votes().get(0).getJSONObject("res").getJSONObject("res");
        long noodles = vote.getJSONArray("vote_items").getJSONObject(1).getLong("it_id");
        assertEquals(1, counted.getLong(String.valueOf(noodles)));
        assertTrue(detail.findViewById(R.id.options_view).getVisibility() != View.VISIBLE);
    }

    /** The group's statistics page opened by its URI, then its one row's detail, loaded. */
    private static GroupDetailActivity openDetail(String groupId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/GSMain?scopeId=" + groupId);
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        GroupStatisticsActivity page = Robolectric.buildActivity(GroupStatisticsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView votes = page.findViewById(R.id.recycler_view);
        waitFor(() -> votes.getAdapter().getItemCount() == 1 && votes.getChildCount() == 1);
        votes.getChildAt(0).findViewById(R.id.layout_root).performClick();

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), open.getComponent().getClassName());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
        waitFor(() -> detail.findViewById(R.id.flow_layout_text) != null
                && ((ViewGroup) detail.findViewById(R.id.flow_layout_text)).getChildCount() == 2);
        return detail;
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
