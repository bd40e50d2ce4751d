package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A group's owner creates a group vote from the group statistics page (opened by its URI): the
 * create tab, whose kinds the owner's group role allows, the vote kind, a title, three options and
 * an end time; after the confirm the stand-in vote service holds the group's vote.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStatisticsPublishTest {

    @Test
    public void theOwnerPublishesAGroupVote() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000075", "Pass5678");
        RemoteDataHelper.loginObservable("13700000075", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            ImGroupStandIn.install(server, GroupCore.getCurrentUri());
            GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
            long gid = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                    Collections.singletonList("2201"), GroupMsgPolicy.Normal, "").getGid();
            SdpStandIn service = SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
            publish(service, String.valueOf(gid));
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    @Test
    public void theCreateTabStaysSelectedWhenThePageIsRecreated() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000076", "Pass5678");
        RemoteDataHelper.loginObservable("13700000076", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            ImGroupStandIn.install(server, GroupCore.getCurrentUri());
            GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
            long gid = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                    Collections.singletonList("2201"), GroupMsgPolicy.Normal, "").getGid();
            SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/GSMain?scopeId=" + gid);
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            ActivityController<GroupStatisticsActivity> controller = Robolectric.buildActivity(GroupStatisticsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible();
            String create = controller.get().getString(R.string.ndvote_group_statistics_create);
            String list = controller.get().getString(R.string.ndvote_group_statistics_title);
            clickText(controller.get(), create);
            waitFor(() -> controller.get().findViewById(R.id.et_publish_title) != null);

            // turned (recreated) on the create tab: the create page and its tab, not the list's
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            GroupStatisticsActivity page = controller.get();
            assertTrue(page.findViewById(R.id.et_publish_title).isShown());
            assertTrue(textView(page, create).isSelected());
            assertFalse(textView(page, list).isSelected());
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    /** An end time picked today at an hour already gone: the page keeps now, not the past hour. */
    @Test
    public void anEndTimeAlreadyGoneTakesNow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000078", "Pass5678");
        RemoteDataHelper.loginObservable("13700000078", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        try {
            ImGroupStandIn.install(server, GroupCore.getCurrentUri());
            GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
            long gid = MyGroups.getInstance().createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                    Collections.singletonList("2201"), GroupMsgPolicy.Normal, "").getGid();
            SdpStandIn.install(server);
            VoteRequireUrl.setHost(server.baseUrl() + SdpStandIn.VOTE_PATH);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/GSMain?scopeId=" + gid);
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            GroupStatisticsActivity page = Robolectric.buildActivity(GroupStatisticsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible().get();
            clickText(page, page.getString(R.string.ndvote_group_statistics_create));
            waitFor(() -> page.findViewById(R.id.et_publish_title) != null);
            page.findViewById(R.id.layout_vote).performClick();
            waitFor(() -> page.findViewById(R.id.tv_publish_vote) != null
                    && page.findViewById(R.id.tv_publish_vote).isShown());
            View vote = (View) page.findViewById(R.id.tv_publish_vote).getParent();

            // today (the picker's first day), at 00:00
            long now = System.currentTimeMillis() / 60000 * 60000;
            android.view.ViewGroup endTime = vote.findViewById(R.id.select_vote_end_time);
            endTime.performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
            hour.updateTime(0, 0);
            hour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((android.widget.TextView) endTime.getChildAt(1)).getText().toString();
            assertTrue(shown, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                    .parse(shown).getTime() >= now);
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }

    private static View textView(Activity page, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void publish(SdpStandIn service, String gid) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.component.ndvote/GSMain?scopeId=" + gid);
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        GroupStatisticsActivity page = Robolectric.buildActivity(GroupStatisticsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();

        // the create tab: the sign-up kind first, once the role's rights are in
        clickText(page, page.getString(R.string.ndvote_group_statistics_create));
        waitFor(() -> page.findViewById(R.id.et_publish_title) != null);
        page.findViewById(R.id.layout_vote).performClick();
        waitFor(() -> page.findViewById(R.id.tv_publish_vote) != null
                && page.findViewById(R.id.tv_publish_vote).isShown());

        View vote = (View) page.findViewById(R.id.tv_publish_vote).getParent();
        ((EditText) vote.findViewById(R.id.et_publish_title)).setText("Trip");
        RecyclerView options = vote.findViewById(R.id.layout_vote_items);
        String[] texts = {"Hills", "Sea", "Lake"};
        waitFor(() -> {
            View root = page.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            return options.getChildCount() >= 3;
        });
        for (int i = 0; i < texts.length; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.group_publish_list_item_text)).setText(texts[i]);
        }
        // the end time: tomorrow, at the hour the picker offers
        vote.findViewById(R.id.select_vote_end_time).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        day.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vote.findViewById(R.id.tv_publish_vote).isEnabled());

        vote.findViewById(R.id.tv_publish_vote).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(page::isFinishing);

        assertEquals(1, service.votes().size());
        JSONObject published = service.votes().get(0);
        assertEquals("Trip", published.getString("title"));
        assertEquals(gid, published.getString("scope_id"));
        assertEquals(23, published.getInt("scope_type_sub"));
        assertEquals(3, published.getJSONArray("vote_items").length());
    }

    private static void clickText(Activity page, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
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
