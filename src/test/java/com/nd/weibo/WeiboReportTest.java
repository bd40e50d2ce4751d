package com.nd.weibo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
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
import org.robolectric.shadows.ShadowDialog;

import standin.WeiboStandIn;

/**
 * Reporting: on the detail page of another user's microblog, the menu's report sends a report on
 * that microblog to the stand-in microblog service.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboReportTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void theMenuReportsAnotherUsersMicroblog() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        WeiboStandInSetup.signIn("13800000024");
        String id = store.publish(9, new JSONObject().put("content", "buy cheap watches")).getString("id");

        PageWrapper wrapper = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.weibo/weiboDetailPage?id=" + id));
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), wrapper.getClassName());
        intent.putExtra("tweet_id", wrapper.getParam("tweet_id"));
        MicroblogDetailActivity detail = Robolectric.buildActivity(MicroblogDetailActivity.class, intent).setup().get();
        WeiboHomePageTest.waitFor(() -> detail.getMicroblog() != null
                && ((ViewGroup) detail.findViewById(R.id.flContainer)).getChildCount() > 0);

        MicroblogView view = (MicroblogView) ((ViewGroup) detail.findViewById(R.id.flContainer)).getChildAt(0);
        view.findViewById(R.id.ivFlag).performClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        String report = detail.getString(R.string.weibo_report_weibo);
        menu.onItemSelected(menu, new View(detail), menu.getItems().indexOf(report), report, false);

        WeiboHomePageTest.waitFor(() -> !store.reports().isEmpty());
        assertEquals(id, store.reports().get(0).getString("mb_id"));
    }
}
