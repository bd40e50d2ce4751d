package com.nd.hy.android.content.lib.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.content.lib.player.util.UrlEncodeUtil;
import com.nd.hy.android.content.lib.player.view.ContentPlayerActivity;
import com.nd.hy.android.content.lib.player.view.test.TestActivity;
import com.nd.hy.android.content.lib.player.view.transfer.LiveTransferActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.ContentLibStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The study content component as the app factory creates it at start: its try-out page, opened by
 * its URI for a signed-in user, opens the content player on a resource of a content library, which shows the
 * resource's title, type, format and uploader from the stand-in content library; its live button
 * puts the live broadcast in the user's library before its live page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPlayerPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.edu-studycontent";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void tryOutPageOpensTheResourceInThePlayer() throws Exception {
        StandInServer server = signIn("13700000171");
        assertTrue(AppFactory.instance().getComponent(COMPONENT) instanceof ContentLibPlayerComponent);
        ContentLibStandIn library = ContentLibStandIn.install(server);
        library.resource("lib-1", "res-7", "en-US", "Fire drill handbook",
                "assets_document", "pdf", 2048, "Mei Lin", "${ref-path}/docs/fire.pdf");

        Activity test = openTryOutPage();
        View testRoot = test.getWindow().getDecorView();
        ((EditText) testRoot.findViewById(R.id.et_resource_id)).setText("res-7");
        ((EditText) testRoot.findViewById(R.id.et_library_content_id)).setText("lib-1");
        testRoot.findViewById(R.id.bt_player).performClick();

        Intent playerIntent = shadowOf(test).getNextStartedActivity();
        assertEquals(ContentPlayerActivity.class.getName(), playerIntent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(ContentPlayerActivity.class, playerIntent).setup().resume().get();
        View root = player.getWindow().getDecorView();
        waitFor(() -> find(root, "Fire drill handbook") != null);
        assertNotNull(find(root, "Fire drill handbook"));
        assertNotNull(find(root, player.getString(R.string.el_content_lib_player_document)));
        assertNotNull(find(root, "pdf"));
        assertNotNull(find(root, "Mei Lin"));
        assertTrue(server.requests(ContentLibStandIn.LIBRARY + "/ndr/resources/res-7").get(0).query
                .contains("container_id=lib-1"));
    }

    @Test
    public void liveButtonPutsTheBroadcastInTheLibraryThenCloses() throws Exception {
        ContentLibStandIn library = ContentLibStandIn.install(signIn("13700000172"));
        Activity test = openTryOutPage();
        View testRoot = test.getWindow().getDecorView();
        ((EditText) testRoot.findViewById(R.id.et_resource_id)).setText("live-3");
        testRoot.findViewById(R.id.bt_live_loading).performClick();

        Intent transferIntent = shadowOf(test).getNextStartedActivity();
        assertEquals(LiveTransferActivity.class.getName(), transferIntent.getComponent().getClassName());
        Activity transfer = Robolectric.buildActivity(LiveTransferActivity.class, transferIntent).setup().get();
        waitFor(() -> !library.created().isEmpty() && transfer.isFinishing());
        assertEquals("live-3?content_type=live_broadcast&scope_type=live", library.created().get(0));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void videoUrlKeepsItsQuery() {
        assertEquals("http://media.example/v/clip.mp4?sign=ab&t=9",
                UrlEncodeUtil.getRealVidoUrl("http://media.example/v/clip.mp4?sign=ab&t=9"));
    }

    /** Signs a user in (the component's pages are for signed-in users) and points the library hosts at the stand-in. */
    @SuppressWarnings("unchecked")
    private static StandInServer signIn(String mobile) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount(mobile, "Pass5678");
        RemoteDataHelper.loginObservable(mobile, "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        AppFactory.instance().getConfigManager().getServiceBean(COMPONENT);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get(COMPONENT).put("library_host", server.baseUrl() + ContentLibStandIn.LIBRARY);
        all.get(COMPONENT).put("library_business_host", server.baseUrl() + ContentLibStandIn.BUSINESS);
        return server;
    }

    /** Opens the component's try-out page by its URI. */
    private static Activity openTryOutPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/test");
        shadowOf(Looper.getMainLooper()).idle();
        Intent tryOut = shadowOf(caller).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), tryOut.getComponent().getClassName());
        Activity test = Robolectric.buildActivity(TestActivity.class, tryOut).setup().get();
        waitFor(() -> test.getWindow().getDecorView().findViewById(R.id.bt_player) != null);
        return test;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
