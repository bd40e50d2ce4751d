package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountViewModel;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.sdp.uc.nduc.view.realnameauth.RealNameAuthSVCVM;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The checks the login makes once the user center has taken the password (the login page opened
 * by its URI, the remembered account's password entered), as the app's configuration turns them
 * on, against the stand-in user center: a person account with no org user is sent to add (bind) an org
 * account; an org user whose real name is not verified is asked to verify it; a minor without a
 * guardian is sent to the guardian pages; an account without a mobile is asked to bind one, binds
 * it with the SMS code sent to it and goes on to the main page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UcLoginChecksTest {

    private UcStandIn uc;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        uc = UcStandIn.install(server);
        String base = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(base);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", base);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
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

    /** Logs the remembered account in on the login page opened by its URI; the login page after the click. */
    static Activity logIn(String account, int loginNameType, String password) {
        RecentlyLoginInfo remembered = new RecentlyLoginInfo();
        remembered.setAccount(account);
        remembered.setMobileRegion("+86");
        remembered.setLoginNameType(loginNameType);
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setRecentlyLoginInfo(remembered);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.sdp.uc_component/login");
        idle();
        Intent toLogin = shadowOf(caller).getNextStartedActivity();
        assertEquals(NdUcLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(NdUcLoginActivity.class, toLogin).setup().get();
        idle();
        NducFragmentHistoryLoginBinding page = DataBindingUtil.findBinding(
                find(login.getWindow().getDecorView(), PasswordEditText.class));
        page.etPwd1.setText(password);
        idle();
        page.btnComplete.performClick();
        return login;
    }

    static Intent next(Activity from) {
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The check's dialog, once it shows the message; its positive button pressed. */
    private static void agreeInDialog(Activity login, int message) {
        Dialog dialog = null;
        for (int i = 0; i < 10; i++) {
            idle();
            dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
            if (text != null && login.getString(message).contentEquals(text.getText())) {
                break;
            }
        }
        assertNotNull(dialog);
        assertEquals(login.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private long orgUser(UcStandIn.Account account, int realName, int adult) {
        long uid = uc.addOrgUser(1001, 2001, "Class 1", "s" + account.accountId, "Li Lei");
        uc.updateOrgUser(uid, "is_real_name_authen", realName);
        uc.updateOrgUser(uid, "is_adult", adult);
        account.boundUsers.add(uid);
        return uid;
    }

    @Test
    public void personAccountWithoutOrgUserIsSentToBindAnOrgAccount() {
        UcStandIn.Account account = uc.addAccount("13800000011", "Pass1234");
        account.isAdult = 2;
        Intent next = next(logIn("13800000011", 2, "Pass1234"));
        assertNotNull(next);
        assertEquals(NdUcContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AddingOrgAccountViewModel.class, next.getSerializableExtra("view_model_class"));
    }

    /** The add-org-account page that the login opens shows its form, titled, in the container. */
    @Test
    public void theAddOrgAccountPageOpensWithItsTitle() {
        UcStandIn.Account account = uc.addAccount("13800000015", "Pass1234");
        account.isAdult = 2;
        Intent next = next(logIn("13800000015", 2, "Pass1234"));
        Activity page = Robolectric.buildActivity(NdUcContainerActivity.class, next).setup().get();
        idle();
        assertTrue(shows(page.getWindow().getDecorView(), page.getString(R.string.nduc_add_new_org_account_title)));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void orgUserWithoutVerifiedRealNameIsAskedToVerifyIt() {
        UcStandIn.Account account = uc.addAccount("13800000012", "Pass1234");
        account.isAdult = 2;
        orgUser(account, 0, 2);
        Activity login = logIn("13800000012", 2, "Pass1234");
        agreeInDialog(login, R.string.nduc_real_name_auth_dialog_message);
        Intent next = next(login);
        assertNotNull(next);
        assertEquals(NdUcContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RealNameAuthSVCVM.class, next.getSerializableExtra("view_model_class"));
    }

    @Test
    public void minorWithoutGuardianIsSentToTheGuardianPages() {
        UcStandIn.Account account = uc.addAccount("13800000013", "Pass1234");
        account.isAdult = 2;
        orgUser(account, 1, 1);
        Intent next = next(logIn("13800000013", 2, "Pass1234"));
        assertNotNull(next);
        assertEquals(NdUcContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GuardianCheckAdultStateViewModel.class, next.getSerializableExtra("view_model_class"));
    }

    @Test
    public void minorPersonAccountWithAGuardianRecordIsSentToUpdateIt() {
        UcStandIn.Account account = uc.addAccount("13800000014", "Pass1234");
        account.isAdult = 1;
        Intent next = next(logIn("13800000014", 2, "Pass1234"));
        assertNotNull(next);
        assertEquals(GuardianCheckAdultStateViewModel.class, next.getSerializableExtra("view_model_class"));
        // the page is told the record exists, so the guardian entered updates it
        assertTrue(next.getBooleanExtra("is_guardian_exist", false));
    }

    @Test
    public void emailAccountWithoutMobileBindsOneThenGoesOn() {
        UcStandIn.Account account = uc.addAccount("reader11@example.org", "Pass1234");
        account.isAdult = 2;
        orgUser(account, 1, 2);
        Activity login = logIn("reader11@example.org", 5, "Pass1234");
        agreeInDialog(login, R.string.nduc_email_bind_mobile_tip);
        Intent next = next(login);
        assertNotNull(next);
        assertEquals(NdUcBindMobileActivity.class.getName(), next.getComponent().getClassName());

        // the mobile, the SMS code sent to it: bound, and the login goes on to the main page
        Activity bind = Robolectric.buildActivity(NdUcBindMobileActivity.class, next).setup().get();
        idle();
        NducIncludeMobileOrEmailInputBinding mobile = DataBindingUtil.findBinding(
                find(bind.getWindow().getDecorView(), MobileOrEmailAutoCompleteTextView.class));
        NducFragmentSendVerificationCodeBinding send = DataBindingUtil.findBinding((View) mobile.getRoot().getParent());
        mobile.etInput.setText("13900000031");
        idle();
        send.btnComplete.performClick();
        String code = null;
        for (int i = 0; i < 10 && code == null; i++) {
            idle();
            code = uc.smsCode("13900000031");
        }
        assertNotNull(code);
        idle();
        NducFragmentInputVerificationCodeBinding input = DataBindingUtil.findBinding(
                find(bind.getWindow().getDecorView(), ClearEditText.class));
        input.etInput.setText(code);
        for (int i = 0; i < 10 && !bind.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900000031", account.mobile);
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        Intent toMain = next(login);
        assertNotNull(toMain);
        assertEquals(MainContainerActivity.class.getName(), toMain.getComponent().getClassName());
    }
}
