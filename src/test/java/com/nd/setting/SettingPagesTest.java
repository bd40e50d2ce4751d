package com.nd.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings component's page opened by its URI, with its entries.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the settings helpers keep the first start's context in statics.
@Config(instrumentedPackages = "com.nd.setting")
public class SettingPagesTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void settingsPageOpensFromItsUri() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.appsetting/appsetting");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        List<String> shown = new ArrayList<>();
        // the page's items come from a background load: wait in real time too
        for (int i = 0; i < 250 && !shown.contains("关于"); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("检查更新") && shown.contains("关于"));
    }
}
