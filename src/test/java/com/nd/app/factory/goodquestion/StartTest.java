package com.nd.app.factory.goodquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nd.component.MainComponent;
import com.nd.qrcode.module.QRCodeComponent;
import com.nd.sdp.uc.UcComponent;
import com.nd.sdp.uc.nduc.NdUcComponent;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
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
 * from the generated components, and the splash handing on to the launcher page (the user center's
 * user agreement page).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appFactoryIsInitialisedFromTheGeneratedComponents() {
        assertTrue(AppFactory.instance().isInited());
        assertEquals(new G_app_components().createList().size(),
                AppFactory.instance().getComponentEntries().size());
        // a component whose class is in the build is created, one whose class is not is skipped
        assertTrue(AppFactory.instance().getComponent("com.nd.smartcan.appfactory.main_component") instanceof MainComponent);
        assertTrue(AppFactory.instance().getComponent("com.nd.social.qr-code") instanceof QRCodeComponent);
        assertNull(AppFactory.instance().getComponent("com.nd.sdp.component.appfontcomponent"));
    }

    @Test
    public void splashHandsOnToTheUserAgreementPage() throws Exception {
        // the user center component that serves the launcher page, and the nduc component that
        // it hands its pages to, are created at start
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.uc_component") instanceof UcComponent);
        assertTrue(AppFactory.instance().getComponent(NdUcComponent.NDUC_COMPONENT_ID) instanceof NdUcComponent);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String launcher = AppFactory.instance().getEnvironment("launcher");
        assertEquals("cmp://com.nd.sdp.uc_component/user_agreement", launcher);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // first start, the agreement not yet accepted: the user agreement page
        assertNotNull(next);
        assertEquals(NdUcAgreementPageActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void theUnsignedPackageFailsTheSignatureCheck() {
        assertFalse(AppCertUtils.isAPKNotBeChange(RuntimeEnvironment.getApplication()));
    }
}
