package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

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
 * of that group, newest first, a page of ten, the rest loaded when the list reaches its end.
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
        ListView votes = page.findViewById(R.id.vote_list);
        waitFor(() -> votes.getAdapter().getCount() == 10);
        assertEquals("Vote 12", votes.getAdapter().getItem(0));

        // the end of the list asks the next page: the last two, and no more after that short page
        votes.setSelection(9);
        waitFor(() -> votes.getAdapter().getCount() == 12);
        assertEquals("Vote 1", votes.getAdapter().getItem(11));
        votes.setSelection(11);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(12, votes.getAdapter().getCount());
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
