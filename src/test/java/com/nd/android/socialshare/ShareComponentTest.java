package com.nd.android.socialshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.utils.SinaUtils;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.AutoPostWeiboManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.weibo.WeiboStandInSetup;
import com.nd.weibo.WeiboComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.WeiboStandIn;
import utils.SocialShareUtils;

/**
 * Social share through the share component that the app factory created at start: the weibo
 * component adds its "share to weibo" entry to the share menu, a page opens the share screen, the
 * entry's share sheet takes a remark and the share becomes a microblog on the stand-in weibo
 * service. The outside platforms (WeChat, QQ, Sina) are not configured, so only the app's entries
 * are offered.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareComponentTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static WeiboStandIn startWeibo() throws Exception {
        return WeiboStandInSetup.startWeiboStandIn();
    }

    /**
     * The weibo component adds its entry and registers its click event a few seconds after the
     * start; the entry may already be listed from an earlier start in this process, so the event of
     * this start is waited for too.
     */
    private static void waitForWeiboEntry() throws Exception {
        waitFor(() -> AppFactory.instance().getIApfEvent()
                .eventHasRegister(WeiboComponent.EVENT_SHARE_MENU_CLICK_EVENT_NAME));
        waitFor(() -> {
            for (SocialShareMenu menu : ShareComponent.getSocialShareMenuList()) {
                if (WeiboComponent.MENU_ID.equals(menu.getId())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static ShareActivity openShareScreen(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** Clicks the panel's entry with the title. */
    private static void clickEntry(ShareActivity screen, String title) {
        GridView grid = screen.findViewById(R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, grid);
            android.widget.TextView name = row.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
            if (title.equals(name.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void sharePageToWeiboBecomesAMicroblog() throws Exception {
        assertTrue(AppFactory.instance().getComponent(ShareComponent.COMPONENT_ID) instanceof ShareComponent);
        WeiboStandIn store = startWeibo();
        waitForWeiboEntry();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SocialShareUtils.startShare(caller, "Tides", "How the moon moves the sea", null, null,
                "http://pages.example/tides", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShareActivity screen = openShareScreen(caller);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panel_layout).getVisibility());

        clickEntry(screen, screen.getString(R.string.weibo_module_name));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.et_remark)).setText(" worth reading ");
        sheet.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the sheet closed, and with it the share screen
        assertTrue(screen.isFinishing());

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PostTweetService.class.getName(), post.getComponent().getClassName());
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        waitFor(() -> !store.microblogs().isEmpty());
        // the post service runs to its end (its results reach the app) before the next test
        long sent = ((PostParam) post.getSerializableExtra("postParam")).getLocalCreateAt();
        waitFor(() -> !AutoPostWeiboManager.getInstantce().isPosting(sent));
        assertEquals("worth reading http://pages.example/tides", store.microblogs().get(0).getString("content"));
    }

    @Test
    public void shareButtonIsOfferedOnceAComponentAddedAnEntry() throws Exception {
        waitForWeiboEntry();
        assertTrue(SocialShareUtils.showShareBtnAble(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void componentMenuLeavesTheSocialPanelOut() throws Exception {
        waitForWeiboEntry();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareComponentUtil.openShare(caller, new ShareComponentUtil.ShareParamBuilder("A photo").build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertFalse(intent.getBooleanExtra("KEY_SHOW_SOCIAL_SHARE", true));
        assertTrue(intent.getBooleanExtra("KEY_SHOW_CMP_SHARE", false));
    }

    @Test
    public void sinaTextKeepsTheLinkWithinTheLimit() {
        ShareObject o = new ShareObject();
        o.setTitle("Tides");
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            content.append('x');
        }
        o.setContent(content.toString());
        o.setTargetUrl("http://pages.example/tides");
        String text = SinaUtils.combineTitleContentUrl(o);
        assertTrue(text, text.startsWith("【Tides】x"));
        assertTrue(text, text.endsWith("... http://pages.example/tides"));
        // 140 weibo characters: two latin letters count as one
        SinaUtils.SinaCalculateResult r = SinaUtils.getWordCount(text, 1000);
        assertTrue(String.valueOf(r.factLen), r.factLen <= 140);
    }
}
