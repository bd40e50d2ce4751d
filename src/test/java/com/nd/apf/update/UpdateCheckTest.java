package com.nd.apf.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.apf.update.ui.UpdateActivity;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import standin.ApfStandIn;
import standin.StandInServer;

/**
 * The update check the user asks for on the settings page: the version service (pointed at the
 * stand-in by a runtime config change of update_host, as an environment switch does) has a newer
 * version, and the main component's update control opens the update page with it.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the settings helpers keep the first start's context in statics.
@Config(instrumentedPackages = "com.nd.setting")
public class UpdateCheckTest {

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

    private static View named(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = named(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void checkForUpdatesOnTheSettingsPageOpensTheUpdatePage() throws Exception {
        apf.publish(3708200, "1.5.0", "Faster pages", false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.appsetting/appsetting");
        idle();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View check = null;
        for (int i = 0; i < 250 && check == null; i++) {
            idle();
            check = named(settings.getWindow().getDecorView(), "检查更新");
        }
        assertNotNull(check);
        while (!(check.getParent() instanceof ListView)) {
            check = (View) check.getParent();
        }
        ListView rows = (ListView) check.getParent();
        int position = rows.getPositionForView(check);
        rows.performItemClick(check, position, position);

        Intent update = null;
        for (int i = 0; i < 200 && update == null; i++) {
            idle();
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (update != null && !UpdateActivity.class.getName().equals(update.getComponent().getClassName())) {
                update = null;
            }
        }
        assertNotNull("the update page opens", update);
        Map<?, ?> version = (Map<?, ?>) update.getSerializableExtra(".EXTRA_VERSION_INFO");
        assertEquals("3708200", String.valueOf(version.get(".KEY_VERSION_INFO_CODE")));
        Activity page = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        TextView content = page.findViewById(com.nd.app.factory.goodquestion.R.id.txt_content);
        assertTrue(content.getText().toString(), content.getText().toString().contains("Faster pages"));
    }
}
