package com.nd.hy.elearnig.certificate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.nd.hy.elearnig.certificate.sdk.EleCertificateComponentTest.find;
import static com.nd.hy.elearnig.certificate.sdk.EleCertificateComponentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.apply.CertificateApplyActivity;
import com.nd.hy.elearnig.certificate.sdk.view.main.EleCertificateMainActivity;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueEditLayout;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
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
 * A certificate the user may apply for, from the certificates main page: its row opens the detail
 * page with the stand-in certificate, whose apply button opens the apply form; the form checks the
 * entries and sends the application to the stand-in certificate service.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateApplyTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-certificate";

    private StandInServer server;
    private HyStandIn hy;
    private long me;

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void rowOpensTheDetailAndApplyingSendsTheApplication() throws Exception {
        View form = openApplyForm("13700000091", false);
        setText(form, R.id.ll_person_id, "11010519491231002X");
        submit(form);

        waitFor(() -> !hy.applications().isEmpty());
        JSONObject sent = hy.applications().get(0);
        assertEquals("c-9", sent.getString("certificate_id"));
        assertEquals(me, sent.getLong("user_id"));
        assertEquals("Mei Lin", sent.getString("real_name"));
        assertEquals("11010519491231002X", sent.getString("id_card"));
        assertEquals("1", sent.getString("id_card_area"));
    }

    @Test
    public void anIdCardNumberOfTheWrongFormIsRefusedAndNothingIsSent() throws Exception {
        View form = openApplyForm("13700000092", false);
        setText(form, R.id.ll_person_id, "1101051949123100XX");
        form.findViewById(R.id.btn_ctf_confirm_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ele_ctf_id_card_input_error_please_input_repeat),
                ShadowToast.getTextOfLatestToast());
        assertTrue(hy.applications().isEmpty());
    }

    @Test
    public void aPaperCertificateNeedsAnElevenDigitPhoneUnderPlus86() throws Exception {
        View form = openApplyForm("13700000093", true);
        setText(form, R.id.ll_person_id, "110105194912310021");
        setText(form, R.id.tnve_ctf_applay_username, "Mei Lin");
        setText(form, R.id.tnve_ctf_applay_userphone, "1380013800");
        form.findViewById(R.id.btn_ctf_confirm_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ele_ctf_apply_phone_num_err),
                ShadowToast.getTextOfLatestToast());
        assertTrue(hy.applications().isEmpty());
    }

    /** Signs in, opens the main page by its URI, taps the certificate's row, then the detail's apply button. */
    private View openApplyForm(String mobile, boolean paper) throws Exception {
        server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount(mobile, "Pass5678");
        RemoteDataHelper.loginObservable(mobile, "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        me = UCManager.getInstance().getCurrentUserId();
        hy = HyStandIn.install(server).certificate(me, "c-9", "Safety officer", "Site safety rules", 2)
                .certificateDetail(me, "c-9", 0, paper, false).certificateUser(me, "Mei Lin", null);
        EleCertificationInitHelper.setHost(server.baseUrl() + HyStandIn.CERTIFICATE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/main");
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = Robolectric.buildActivity(EleCertificateMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View mainRoot = main.getWindow().getDecorView();
        waitFor(() -> find(mainRoot, "Safety officer") != null);
        clickable(find(mainRoot, "Safety officer")).performClick();

        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CertificateDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CertificateDetailActivity.class, detailIntent).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor(() -> find(detailRoot, "Site safety rules") != null);
        assertNotNull(find(detailRoot, "Safety officer"));
        View apply = find(detailRoot, RuntimeEnvironment.getApplication().getString(R.string.ele_ctf_bottom_btn_certificate_pending));
        assertNotNull(apply);
        Thread.sleep(700); // the page's fast-click guard
        apply.performClick();

        Intent applyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CertificateApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
        View form = Robolectric.buildActivity(CertificateApplyActivity.class, applyIntent).setup().get()
                .getWindow().getDecorView();
        // the form is filled from the user's application data
        waitFor(() -> "Mei Lin".equals(((TextNameValueEditLayout) form.findViewById(R.id.ll_name)).getTvValue()));
        Thread.sleep(700);
        return form;
    }

    private static void submit(View form) {
        form.findViewById(R.id.btn_ctf_confirm_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(View form, int id, String text) {
        ((EditText) ((TextNameValueEditLayout) form.findViewById(id)).getTvComponent()).setText(text);
    }

    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
