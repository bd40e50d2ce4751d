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
import com.nd.hy.android.content.lib.player.view.ContentPlayerActivity;
import com.nd.hy.android.content.lib.player.view.test.TestActivity;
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
 * resource's title, type, format and uploader from the stand-in content library.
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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent(COMPONENT) instanceof ContentLibPlayerComponent);
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000171", "Pass5678");
        RemoteDataHelper.loginObservable("13700000171", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        ContentLibStandIn.install(server).resource("lib-1", "res-7", "en-US", "Fire drill handbook",
                "assets_document", "pdf", 2048, "Mei Lin", "${ref-path}/docs/fire.pdf");
        pointLibraryHostAt(server.baseUrl() + ContentLibStandIn.LIBRARY);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/test");
        shadowOf(Looper.getMainLooper()).idle();
        Intent tryOut = shadowOf(caller).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), tryOut.getComponent().getClassName());
        Activity test = Robolectric.buildActivity(TestActivity.class, tryOut).setup().get();
        View testRoot = test.getWindow().getDecorView();
        waitFor(() -> testRoot.findViewById(R.id.bt_player) != null);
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

    @SuppressWarnings("unchecked")
    private static void pointLibraryHostAt(String url) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean(COMPONENT);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get(COMPONENT).put("library_host", url);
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
