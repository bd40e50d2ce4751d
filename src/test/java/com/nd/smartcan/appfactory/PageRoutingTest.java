package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.nd.pbl.pblcomponent.me.PblMeActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.script.react.ReactContainerActivity;
import com.nd.smartcan.appfactory.script.webkit.H5containerActivity;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivity;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * Page routing from the start: the app factory reads G_app_routes, hands a routed react:// page to
 * the React container, online:// and local:// pages to the web container, and a routed cmp:// page
 * to its component once a user is signed in (signed out, outside guest mode, the login interception
 * opens nothing: the user center only leads a guest to the login page).
 */
@RunWith(RobolectricTestRunner.class)
public class PageRoutingTest {

    private StandInServer server;

    @After
    public void signOut() {
        if (server != null) {
            UCManager.getInstance().logoutForce();
        }
    }

    private static Intent open(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void newsRouteOpensTheReactContainer() {
        Intent next = open("cmp://com.nd.social.news/newsHomePage");
        assertNotNull(next);
        assertEquals(ReactContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(ReactContainerActivity.INTENT_URI),
                next.getStringExtra(ReactContainerActivity.INTENT_URI)
                        .startsWith("react://com.nd.sdp.component.rnnews/newsHomePage"));
    }

    @Test
    public void newsPageKeepsABareParamWithoutTheTextNull() {
        Intent next = open("react://com.nd.sdp.component.rnnews/newsHomePage?tab=hot&refresh");
        assertNotNull(next);
        String uri = next.getStringExtra(ReactContainerActivity.INTENT_URI);
        assertTrue(uri, uri.contains("refresh=") && !uri.contains("null"));
    }

    @Test
    public void onlineAndLocalRoutesOpenTheWebContainer() {
        Intent online = open("cmp://com.nd.social.collection/collection_main_page");
        assertNotNull(online);
        assertTrue(online.getComponent().getClassName(), Arrays.asList(WebViewActivity.class.getName(),
                H5containerActivity.class.getName()).contains(online.getComponent().getClassName()));
        assertTrue(online.getStringExtra("wantLoadURL"),
                online.getStringExtra("wantLoadURL").startsWith("online://com.nd.social.collection/main"));

        // a local page is a file of the app's storage: the device's storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent local = open("cmp://com.nd.social.voting/votingHomePage");
        assertNotNull(local);
        assertEquals(online.getComponent().getClassName(), local.getComponent().getClassName());
        assertTrue(local.getStringExtra("wantLoadURL"),
                local.getStringExtra("wantLoadURL").startsWith("local://com.nd.social.voting/index.html"));
    }

    @Test
    public void routedComponentPageOpensOnlyForASignedInUser() throws Exception {
        // signed out: the page needs a login; the user center leads only guests to the login page
        assertNull(open("cmp://com.nd.social.me/me_HomePage?uid=7"));

        server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000002", "Pass1234");
        RemoteDataHelper.loginObservable("13800000002", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        assertTrue(MemberWrapper.instance().isLogin());

        Intent next = open("cmp://com.nd.social.me/me_HomePage?uid=7");
        assertNotNull(next);
        assertEquals(PblMeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("others", next.getStringExtra(PblMeActivity.PARAM_PAGE));
    }
}
