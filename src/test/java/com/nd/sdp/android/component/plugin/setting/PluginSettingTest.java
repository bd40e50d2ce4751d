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
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
