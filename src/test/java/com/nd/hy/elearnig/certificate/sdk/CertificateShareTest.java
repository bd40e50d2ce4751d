package com.nd.hy.elearnig.certificate.sdk;

import static com.nd.hy.elearnig.certificate.sdk.EleCertificateComponentTest.find;
import static com.nd.hy.elearnig.certificate.sdk.EleCertificateComponentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HyStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * E-learning share: the share item of a got certificate's detail menu goes through the e-learning
 * share component (its share event) to the social share screen, with the certificate's title and
 * share address.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateShareTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void aGotCertificatesShareOpensTheSocialShareScreen() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000095", "Pass5678");
        RemoteDataHelper.loginObservable("13700000095", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        long me = UCManager.getInstance().getCurrentUserId();
        HyStandIn.install(server).certificate(me, "c-5", "Safety officer", "Site safety rules", 3)
                .certificateDetail(me, "c-5", 5, false, false);
        EleCertificationInitHelper.setHost(server.baseUrl() + HyStandIn.CERTIFICATE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.sdp.component.ele-certificate/main");
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = Robolectric.buildActivity(EleCertificateMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View mainRoot = main.getWindow().getDecorView();
        waitFor(() -> find(mainRoot, "Safety officer") != null);
        View row = find(mainRoot, "Safety officer");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View more = detail.findViewById(R.id.layout_header_right);
        waitFor(() -> more.hasOnClickListeners());
        more.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(0); // the menu's share item
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(detail).getNextStartedActivity();
        if (share == null) {
            share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareObject shared = (ShareObject) share.getSerializableExtra("KEY_SHARE_OBJECT");
        assertEquals("Safety officer", shared.getTitle());
        assertEquals("cmp://com.nd.sdp.component.ele-certificate/share-certificate?certificate_id=c-5",
                shared.getCmpUrl());
    }

    @Test
    public void aDownloadWhoseFileCannotBeFoundTellsTheUser() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000096", "Pass5678");
        RemoteDataHelper.loginObservable("13700000096", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        long me = UCManager.getInstance().getCurrentUserId();
        // the stand-in has no file for the certificate: its lookup fails
        HyStandIn.install(server).certificate(me, "c-6", "Safety officer", "Site safety rules", 3)
                .certificateDetail(me, "c-6", 5, false, false);
        EleCertificationInitHelper.setHost(server.baseUrl() + HyStandIn.CERTIFICATE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.sdp.component.ele-certificate/main");
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = Robolectric.buildActivity(EleCertificateMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View mainRoot = main.getWindow().getDecorView();
        waitFor(() -> find(mainRoot, "Safety officer") != null);
        View row = find(mainRoot, "Safety officer");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View more = detail.findViewById(R.id.layout_header_right);
        waitFor(() -> more.hasOnClickListeners());
        ShadowToast.reset();
        more.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(1); // the menu's download item
        String noNet = RuntimeEnvironment.getApplication().getString(R.string.ele_ctf_thowable_no_net);
        waitFor(() -> noNet.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(noNet, ShadowToast.getTextOfLatestToast());
    }
}
