package com.nd.weibo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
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
 * Deleting: on the detail page of the user's own microblog, the menu's delete, once confirmed,
 * deletes it at the stand-in microblog service and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboDeleteTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void theMenuDeletesTheUsersMicroblog() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        long me = WeiboStandInSetup.signIn("13800000023").accountId;
        String id = store.publish(me, new JSONObject().put("content", "a typo in here")).getString("id");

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
        String delete = detail.getString(R.string.weibo_delete_weibo);
        int at = menu.getItems().indexOf(delete);
        menu.onItemSelected(menu, new View(detail), at, delete, false);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        WeiboHomePageTest.waitFor(() -> store.microblogs().isEmpty() && detail.isFinishing());
        assertTrue(detail.isFinishing());
    }
}
