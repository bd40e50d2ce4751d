package com.nd.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nd.android.skin.loader.SkinManager;
import com.nd.setting.module.lanuage.view.LanguageActivity2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language setting: the settings component's language page opened by its URI lists the app's
 * enabled languages (app.json) and "follow the system", the app's language checked; choosing the
 * language in use changes nothing, choosing "follow the system" drops the app's own locale and
 * closes the page.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the settings helpers keep the first start's context in statics.
@Config(instrumentedPackages = "com.nd.setting")
public class LanguageSettingTest {

    @After
    public void followTheSystemAgain() {
        SkinManager.getInstance().setAppLocale(null);
    }

    @Test
    public void languagePageListsTheLanguagesAndSetsTheChosenOne() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the router sends only a signed-in user here (PageRoutingTest); the component opens the
        // page as the router does after login
        AppFactory.instance().getComponent("com.nd.social.appsetting")
                .goPage(from, new PageUri("cmp://com.nd.social.appsetting/language"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LanguageActivity2.class.getName(), next.getComponent().getClassName());

        LanguageActivity2 page = Robolectric.buildActivity(LanguageActivity2.class, next).setup().get();
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // the app's one enabled language (app.json language_enable), checked, and "follow the system"
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(String.valueOf(list.getItemAtPosition(i)));
        }
        int chinese = shown.indexOf("简体中文");
        int system = shown.indexOf("跟随系统 (Follow the system)");
        assertTrue(shown.toString(), chinese >= 0 && system >= 0 && shown.size() == 2);
        assertTrue(list.isItemChecked(chinese));

        // choosing the language in use changes nothing
        SkinManager.getInstance().setAppLocale(Locale.SIMPLIFIED_CHINESE);
        list.performItemClick(list.getChildAt(chinese), chinese, list.getItemIdAtPosition(chinese));
        assertTrue(!page.isFinishing());
        // following the system again drops the app's own locale and closes the page
        list.performItemClick(list.getChildAt(system), system, list.getItemIdAtPosition(system));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(SkinManager.getInstance().getAppLocale());
        assertTrue(page.isFinishing());
    }
}
