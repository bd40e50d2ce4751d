package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.app.factory.goodquestion.SplashActivity;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBinding;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * Log in from the program's start through the pages, against the stand-in user center: the splash
 * hands on to the user agreement page, whose dialog the user agrees to; the login page (SMS login
 * first, as configured) switched to the mobile and password login; the checks of the page (login
 * button off while account or password is empty, agreement not ticked, a wrong password refused
 * by the server), then the right password: the person account is exchanged for its org user and
 * the main page (login_success_page) opens.
 * <p>
 * Waits for DataBinderMapper (every binding page needs it); in the build once the ele note
 * bindings compile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UcLoginPageTest {

    private StandInServer server;
    private UcStandIn uc;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        server = StandInServer.start();
        uc = UcStandIn.install(server);
        String base = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(base);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", base);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    private static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Intent next(Activity from) {
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logInWithMobileAndPasswordFromTheStart() throws Exception {
        UcStandIn.Account account = uc.addAccount("13800000001", "Pass1234");
        account.isAdult = 2;
        long uid = uc.addOrgUser(1001, 2001, "Class 1", "s01", "Li Lei");
        uc.updateOrgUser(uid, "is_real_name_authen", 1);
        uc.updateOrgUser(uid, "is_adult", 2);
        account.boundUsers.add(uid);
        uc.addAgreement(0, "User agreement", server.baseUrl() + "/agreement.html");

        // splash -> the user agreement page, whose dialog the user agrees to -> the login page
        Intent toAgreement = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(NdUcAgreementPageActivity.class.getName(), toAgreement.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(NdUcAgreementPageActivity.class, toAgreement).setup().get();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent toLogin = next(agreement);
        assertEquals(NdUcLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(NdUcLoginActivity.class, toLogin).setup().get();
        idle();

        // SMS login first; the other login modes sheet switches to mobile and password
        NducFragmentLoginBinding page = DataBindingUtil.findBinding(
                find(login.getWindow().getDecorView(), MobileOrEmailAutoCompleteTextView.class));
        assertEquals(login.getString(R.string.nduc_sms_login), page.tvSubtitle.getText().toString());
        page.tvOtherLogin.performClick();
        idle();
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        for (int i = 0; i < modes.getAdapter().getCount(); i++) {
            if (login.getString(R.string.nduc_mobile_login_subtitle).equals(modes.getAdapter().getItem(i))) {
                modes.performItemClick(null, i, i);
            }
        }
        idle();
        page = DataBindingUtil.findBinding(find(login.getWindow().getDecorView(), MobileOrEmailAutoCompleteTextView.class));
        assertEquals(login.getString(R.string.nduc_mobile_login_subtitle), page.tvSubtitle.getText().toString());

        // empty account or empty password: the login button stays off
        page.etPassword.setText("Pass1234");
        idle();
        assertFalse(page.btnComplete.isEnabled());
        page.etPassword.setText("");
        page.etAccount.setText("13800000001");
        idle();
        assertFalse(page.btnComplete.isEnabled());

        // the agreement not ticked: refused on the page (its row shows once the agreements are fetched)
        for (int i = 0; i < 20 && find(page.agreement.getRoot(), CheckBox.class) == null; i++) {
            idle();
        }
        page.etPassword.setText("wrong");
        idle();
        assertTrue(page.btnComplete.isEnabled());
        page.btnComplete.performClick();
        idle();
        assertEquals(login.getString(R.string.nduc_agreement_unchecked), ShadowToast.getTextOfLatestToast());
        find(page.agreement.getRoot(), CheckBox.class).performClick();

        // a wrong password: refused by the server, with the user center's message
        page.btnComplete.performClick();
        idle();
        assertEquals(login.getString(R.string.uc_component_password_not_correct), ShadowToast.getTextOfLatestToast());
        assertEquals(0, uc.tokenCount(account));

        // the right password: logged in as the org user of the account, and the main page opens
        page.etPassword.setText("Pass1234");
        idle();
        page.btnComplete.performClick();
        Intent toMain = next(login);
        assertNotNull(toMain);
        assertEquals(MainContainerActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(login.getString(R.string.nduc_login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertNotNull(NdUc.getIAuthenticationManager().getCurrentUser());
    }
}
