package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.MultiTypeAdapter;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsChangeMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.ItemMemberFragment;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupPK;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupVote;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder.GroupPKFlowInteractViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder.GroupVoteFlowInteractViewBinder;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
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

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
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

    /** An option's members, fifty a page; the next page is asked from the last one shown on. */
    @Test
    public void anOptionsMembersPageByPage() throws Exception {
        StandInServer server = StandInServer.start();
        JSONObject vote = SdpStandIn.install(server).publishGroupVote("g9", "Lunch", "Rice", "Noodles");
        VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
        long rice = vote.getJSONArray("vote_items").getJSONObject(0).getLong("it_id");
        // 120 members chose rice, paged as the vote service pages them
        server.route(SdpStandIn.VOTE_PATH + "/v0.1/votes/v1/" + rice + "/users", r -> {
            int offset = Integer.parseInt(URLDecoder.decode(r.query, StandardCharsets.UTF_8).replaceAll(".*\\$offset=(\\d+).*", "$1"));
            StringBuilder page = new StringBuilder();
            for (int uid = offset + 1; uid <= Math.min(offset + 50, 120); uid++) {
                page.append(page.length() == 0 ? "" : ",").append("{\"uid\":").append(uid).append('}');
            }
            return "{\"items\":[" + page + "]}";
        });
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GroupDetailActivity.startActivity(from, null, "v1", rice);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // the option's member list on the vote's detail
        ItemMemberFragment members = ItemMemberFragment.newInstance(null, rice);
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, members).commitNow();
        RecyclerView list = members.getView().findViewById(R.id.recycler_view_members);
        waitFor(() -> list.getAdapter().getItemCount() == 50);

        // scrolled to the end: the next full page, each member once and in order
        View root = detail.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 100);
        NestedScrollView scroll = members.getView().findViewById(R.id.nsv_member_list);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> list.getAdapter().getItemCount() > 50);
        List<?> shown = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertEquals(99, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(i + 1, ((VoteMember) shown.get(i)).getUid());
        }
    }

    /** The chat's statistics bars draw the joins of the vote they show, not of other votes. */
    @Test
    public void aStatisticsBarFollowsOnlyItsOwnVote() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn service = SdpStandIn.install(server);
        VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
        // two PKs (kind 22), then two plain votes
        JSONObject pkVote = service.publishGroupVote("g9", "Drinks", "Tea", "Coffee").put("scope_type_sub", 22);
        service.publishGroupVote("g9", "Sides", "Left", "Right").put("scope_type_sub", 22);
        service.publishGroupVote("g9", "Lunch", "Rice", "Noodles");
        service.publishGroupVote("g9", "Dinner", "Soup", "Salad");
        // each bar inflated by its binder into the chat's bar area, as the chat shows it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bars = new LinearLayout(host);
        host.setContentView(bars);
        IVoteService votes = VoteServiceFactory.getInstance().getVoteService();
        new GroupPKFlowInteractViewBinder().inflateBarView(bars, new FlowInteractGroupPK(votes.getVoteInfo(null, "v1"), "g9"), null);
        new GroupVoteFlowInteractViewBinder().inflateBarView(bars, new FlowInteractGroupVote(votes.getVoteInfo(null, "v3"), "g9"), null);
        TextView left = bars.findViewById(R.id.tv_pk_left);
        TextView title = bars.findViewById(R.id.vote_title);
        assertEquals("0% Tea", left.getText().toString());

        // other votes are joined: each bar keeps its own vote
        joined("v2");
        joined("v4");
        assertEquals("0% Tea", left.getText().toString());
        assertEquals("Lunch", title.getText().toString());

        // its own vote is joined: the bar shows the new share
        long tea = pkVote.getJSONArray("vote_items").getJSONObject(0).getLong("it_id");
        votes.doVote(null, "v1", Collections.singletonList(tea));
        joined("v1");
        assertEquals("100% Tea", left.getText().toString());
        // detached, the bars stop listening
        bars.removeAllViews();
    }

    /** The group's system message that someone joined the vote, as the IM hands it over. */
    private static void joined(String voteId) throws Exception {
        StatisticsChangeMsgProcess process = new StatisticsChangeMsgProcess();
        process.setContent(new JSONObject().put("vote_id", voteId).put("scope_id", "g9").toString());
        process.procBusiness();
        shadowOf(Looper.getMainLooper()).idle();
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
