package com.nd.sdp.android.component.plugin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.sdp.android.component.plugin.setting.view.ChangeDownloadEnvActivity;
import com.nd.sdp.android.plugin.NDRePlugin;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plugin settings: the component the app factory created at start opens its download environment
 * page ("cde"); the environment chosen there is kept, but the plugins' client environment follows
 * the app's server environment unless that is dev, test or preproduction (this app's is release).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginSettingTest {

    @Test
    public void downloadEnvironmentPageKeepsTheChoiceWhichReleaseAppsIgnore() {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.android.plugin.setting.plugin-setting")
                instanceof PluginSettingComponent);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the router sends only a signed-in user here (PageRoutingTest); the component opens the
        // page as the router does after login
        AppFactory.instance().getComponent("com.nd.sdp.android.plugin.setting.plugin-setting")
                .goPage(from, new PageUri("cmp://com.nd.sdp.android.plugin.setting.plugin-setting/cde"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChangeDownloadEnvActivity.class.getName(), next.getComponent().getClassName());

        ChangeDownloadEnvActivity page = Robolectric.buildActivity(ChangeDownloadEnvActivity.class, next).setup().get();
        RadioGroup group = (RadioGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("host", ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText().toString());
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        assertEquals("dev", ChangeDownloadEnvActivity.getEnvPreference(page));

        assertEquals("release", new PluginAppFactoryProvider().getConfigEnvClient());
    }

    /**
     * The main page's open-tab event starts the plugins' background preload (5 s later: it reads
     * the plugin list), also when a language change reached the component first.
     */
    @Test
    public void openTabAfterALanguageChangeStillStartsThePreload() throws Exception {
        // as a host Application does first: the plugin wrapper gets the app
        RepluginWrapper.Instance.attachBaseContext(RuntimeEnvironment.getApplication());
        RepluginWrapper.Instance.onCreate();
        // the component registers its events in afterInitByAsyn, on the app factory's executor,
        // and installs its plugin info provider last
        for (int i = 0; i < 300 && NDRePlugin.getPluginInfoProvider() == null; i++) {
            Thread.sleep(50);
        }
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable language = new MapScriptable();
        language.put("new_app_language", "en");
        AppFactory.instance().triggerEventSync(main, "event_app_language_changed", language);
        AppFactory.instance().triggerEventSync(main, "event_send_open_tab_activity", new MapScriptable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int i = 0; i < 300 && !preloadReadThePluginList(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the preload never read the plugin list", preloadReadThePluginList());
    }

    private static boolean preloadReadThePluginList() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG_REPLUGIN_WRAPPER")) {
            if (item.msg.startsWith("getAllList size is")) {
                return true;
            }
        }
        return false;
    }
}
