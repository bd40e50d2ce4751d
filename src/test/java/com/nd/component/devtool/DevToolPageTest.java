package com.nd.component.devtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The developer tool page: a dev-tool URI handed to the page router raises the open-devtool event,
 * which the main component answers by opening the tool page; its "go page" field opens the page
 * typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class DevToolPageTest {

    @Test
    public void devToolUriOpensTheToolPageWhichOpensTypedPages() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "apfdev://open");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(DevToolActivity.class.getName(), next.getComponent().getClassName());

        DevToolActivity tool = Robolectric.buildActivity(DevToolActivity.class, next).setup().get();
        ((EditText) tool.findViewById(R.id.et_devtool_gopage_for_qa)).setText("cmp://com.nd.social.appsetting/appsetting");
        tool.findViewById(R.id.btn_devtool_gopage_for_qa).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent typed = shadowOf(tool).getNextStartedActivity();
        assertNotNull(typed);
        assertEquals(SettingActivity.class.getName(), typed.getComponent().getClassName());
    }
}
