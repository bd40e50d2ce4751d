package com.nd.android.im.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;

import com.nd.android.im.remindview.activity.remindActivity.AppReminderSettingActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app remind settings page, opened for a result by its address through the remind component:
 * the address's values shown (absent ones at their defaults, an unknown length at 15 seconds) and
 * the user's choice handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRemindSettingPageTest {

    @Test
    public void settingsFromTheAddressAreShownAndTheChoiceHandedBack() {
        shadowOf(Looper.getMainLooper()).idle();
        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.remindcomponent");
        final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPageForResult(new PageUri("cmp://com.nd.social.remindcomponent/RemiderSetting?title=Meeting"
                + "&isOpenBell=false&remindLength=abc&timeoutValue=3600"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return from;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        AppReminderSettingActivity page = Robolectric.buildActivity(AppReminderSettingActivity.class, started.intent).setup().get();
        assertEquals("Meeting", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        SwitchCompat vibration = page.findViewById(R.id.sc_remind_vibration);
        assertTrue(vibration.isChecked());
        assertFalse(((SwitchCompat) page.findViewById(R.id.sc_remind_bell)).isChecked());

        vibration.performClick();
        page.finish();
        Intent result = shadowOf(page).getResultIntent();
        assertFalse(result.getBooleanExtra("isOpenVibration", true));
        assertFalse(result.getBooleanExtra("isOpenBell", true));
        assertEquals(15, result.getIntExtra("remindLength", 0));
        assertEquals(3600, result.getIntExtra("timeoutValue", 0));
    }
}
