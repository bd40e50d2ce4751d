package com.nd.hy.elearnig.certificate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.elearnig.certificate.sdk.view.main.EleCertificateMainActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.HyStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The certificate component as the app factory created it at start: its main page, opened by its
 * URI, lists the signed-in user's certificates of the stand-in certificate service.
 */
@RunWith(RobolectricTestRunner.class)
public class EleCertificateComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-certificate";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void mainPageListsTheUsersCertificates() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000081", "Pass5678");
        RemoteDataHelper.loginObservable("13700000081", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        long me = UCManager.getInstance().getCurrentUserId();
        HyStandIn.install(server).certificate(me, "c-1", "First aid", "Basic life support", 3)
                .certificate(me, "c-2", "Forklift", null, 2)
                .certificate(me + 1, "c-3", "Someone else's", "not mine", 3);
        assertTrue(AppFactory.instance().getComponent(COMPONENT) instanceof EleCertificateComponent);
        // the component's host setting points at the stand-in
        EleCertificationInitHelper.setHost(server.baseUrl() + HyStandIn.CERTIFICATE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/main");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EleCertificateMainActivity.class.getName(), started.getComponent().getClassName());
        View root = Robolectric.buildActivity(EleCertificateMainActivity.class, started).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> find(root, "First aid") != null && find(root, "Forklift") != null);
        assertNotNull(server.requests().toString(), find(root, "First aid"));
        assertNotNull(find(root, "Basic life support"));
        assertNotNull(find(root, "Forklift"));
        assertNull(find(root, "Someone else's"));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
