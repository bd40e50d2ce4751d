package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The vote component's group statistics page opened by its URI through the app factory, by a
 * signed-in user (a signed-out one is sent to sign in first): the stand-in vote service's votes
 * of that group in its list fragment, newest first, a page of ten, the rest loaded when the
 * list's scroll reaches its end.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStatisticsPageTest {

    @Test
    public void theGroupsStatisticsPageByPage() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000072", "Pass5678");
        RemoteDataHelper.loginObservable("13700000072", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            open(server);
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    private static void open(StandInServer server) throws Exception {
        SdpStandIn service = SdpStandIn.install(server);
        VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
        for (int i = 1; i <= 12; i++) {
            service.publishGroupVote("g1", "Vote " + i, "Yes", "No");
        }
        service.publishGroupVote("g2", "Another group's vote", "Yes", "No");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/GSMain?scopeId=g1");
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        GroupStatisticsActivity page = Robolectric.buildActivity(GroupStatisticsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView votes = page.findViewById(R.id.recycler_view);
        // a full page of ten, then the loading row
        waitFor(() -> votes.getAdapter().getItemCount() == 11);
        assertEquals("Vote 12", title(votes, 0));

        // the end of the list asks the next page: the last two, and no more after that short page
        NestedScrollView scroll = page.findViewById(R.id.nested_scroll_view);
        layout(page);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> votes.getAdapter().getItemCount() == 12);
        layout(page);
        assertEquals("Vote 1", title(votes, 11));
    }

    private static void layout(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The title text of the row at that position (the kind's label, then the vote's title). */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list,
                list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        String text = ((TextView) holder.itemView.findViewById(R.id.vote_title)).getText().toString();
        String label = list.getContext().getString(R.string.ndvote_group_type_label,
                list.getContext().getString(R.string.ndvote_group_type_vote));
        return text.substring(label.length());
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
