package com.nd.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import standin.ApfStandIn;
import standin.StandInServer;

/**
 * The upgrade notice: a version check finds a newer version on the stand-in version service, the
 * update control sends its "need update" broadcast, the main component's UpgradeBroadcastReceiver
 * turns it into the check_have_new_version event, and the settings component then marks its
 * version entry "new".
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the settings badge state is static.
@Config(instrumentedPackages = "com.nd.setting.event")
public class UpgradeNoticeTest {

    private ApfStandIn apf;
    private IJsonFactory configBefore;

    @Before
    public void pointTheVersionServiceAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        apf = ApfStandIn.install(server);
        configBefore = AppFactory.instance().getJsonFactory();
        JSONObject app = new JSONObject((Map<?, ?>) AppFactory.instance().getConfigMap());
        app.put("update_host", server.baseUrl() + ApfStandIn.PATH + "/");
        AppFactory.instance().getConfigChangeObserver().notify(new JSONObject().put("/app/app.json", app));
    }

    @After
    public void restoreTheConfig() {
        AppFactory.instance().setJsonFactory(configBefore);
    }

    private static String versionBadge(Activity from) {
        MapScriptable[] results = AppFactory.instance().triggerEventSync(from,
                "com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE", new MapScriptable());
        if (results != null) {
            for (MapScriptable r : results) {
                if (r != null && r.get("badge") != null) {
                    return String.valueOf(r.get("badge"));
                }
            }
        }
        return null;
    }

    @Test
    public void newVersionFoundMarksTheSettingsVersionEntry() throws Exception {
        apf.publish(3708300, "1.6.0", "New tabs", false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the version check the settings page asks the main component for
        AppFactory.instance().triggerEvent(from, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", null);
        String badge = null;
        for (int i = 0; i < 200 && badge == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            badge = versionBadge(from);
        }
        assertEquals(from.getString(com.nd.app.factory.goodquestion.R.string.setting_version_badge_new), badge);
    }
}
