package com.nd.app.factory.goodquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.nd.qrcode.module.QRCodeComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.delegate.AppCertUtils;
import com.nd.smartcan.appfactory.generate.G_app_components;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The program's start behind the signature check (TestApplication): the app factory initialised
 * from the generated components, and the splash going on as the factory's launcher page allows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appFactoryIsInitialisedFromTheGeneratedComponents() {
        assertTrue(AppFactory.instance().isInited());
        assertEquals(new G_app_components().createList().size(),
                AppFactory.instance().getComponentEntries().size());
        // a component whose class is in the build is created, one whose class is not is skipped
        assertTrue(AppFactory.instance().getComponent("com.nd.social.qr-code") instanceof QRCodeComponent);
        assertNull(AppFactory.instance().getComponent("com.nd.smartcan.appfactory.main_component"));
    }

    @Test
    public void splashGoesOnAsTheLauncherPageAllows() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String launcher = AppFactory.instance().getEnvironment("launcher");
        assertEquals("cmp://com.nd.sdp.uc_component/user_agreement", launcher);
        AlertDialog dialog = null;
        for (int i = 0; i < 50 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        // the user center component that serves the launcher page is not in the build yet: the
        // splash says there is no page to go on to, and its button closes the app
        assertNotNull(dialog);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(splash.getString(R.string.appfactory_splash_no_next_page),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theUnsignedPackageFailsTheSignatureCheck() {
        assertFalse(AppCertUtils.isAPKNotBeChange(RuntimeEnvironment.getApplication()));
    }
}
