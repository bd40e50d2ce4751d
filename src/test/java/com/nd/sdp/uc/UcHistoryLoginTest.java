package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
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

import java.time.Duration;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * History login: after a mobile and password login the login page, opened by its URI, shows the
 * remembered account (masked) and asks only for its password; the right one signs the account in
 * against the stand-in user center and the main page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UcHistoryLoginTest {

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
    public void rememberedMobileAccountLogsInWithItsPassword() throws Exception {
        UcStandIn.Account account = uc.addAccount("13800000003", "Pass1234");
        account.isAdult = 2;
        long uid = uc.addOrgUser(1001, 2001, "Class 1", "s03", "Han Meimei");
        uc.updateOrgUser(uid, "is_real_name_authen", 1);
        uc.updateOrgUser(uid, "is_adult", 2);
        account.boundUsers.add(uid);

        // what the login's save-login-info step keeps after a mobile and password login
        RecentlyLoginInfo remembered = new RecentlyLoginInfo();
        remembered.setAccount("13800000003");
        remembered.setMobileRegion("+86");
        remembered.setLoginNameType(2);
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setRecentlyLoginInfo(remembered);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.sdp.uc_component/login");
        idle();
        Intent toLogin = shadowOf(caller).getNextStartedActivity();
        assertEquals(NdUcLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(NdUcLoginActivity.class, toLogin).setup().get();
        idle();

        // the history login page: the remembered account shown masked, a password to enter
        NducFragmentHistoryLoginBinding page = DataBindingUtil.findBinding(
                find(login.getWindow().getDecorView(), PasswordEditText.class));
        assertNotNull(page);
        assertEquals("138****0003", page.getVm().getAccountInputVp().getTextString().get());
        page.etPwd1.setText("Pass1234");
        idle();
        page.btnComplete.performClick();
        Intent toMain = null;
        for (int i = 0; i < 10 && toMain == null; i++) {
            idle();
            toMain = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(toMain);
        assertEquals(MainContainerActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(account.accountId, NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());
    }
}
