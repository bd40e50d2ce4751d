package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * Log in and log out through the user center component that the app factory created at start
 * (com.nd.sdp.uc_component), against the stand-in user center: the login page opened by its URI,
 * the login call the login page makes (a wrong password refused by the server with the message
 * the page shows, the right one signing the account in), and the logout page ending the token.
 */
@RunWith(RobolectricTestRunner.class)
public class UcLoginTest {

    private StandInServer server;
    private UcStandIn uc;
    private ComponentBase component;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        server = StandInServer.start();
        uc = UcStandIn.install(server);
        String base = server.baseUrl() + UcStandIn.PATH;
        // the same settings the component makes at start from UCNewVersionBaseUrl / ProtocolUpdateUrl
        UCManager.getInstance().setBaseUrl(base);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", base);
        component = AppFactory.instance().getComponent("com.nd.sdp.uc_component");
    }

    /** The user center SDK keeps its signed-in user in static state: sign out for the tests after. */
    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void logInWithAccountAndPasswordThenLogOut() throws Exception {
        UcStandIn.Account account = uc.addAccount("13800000001", "Pass1234");

        // the login page, opened by its URI
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.uc_component/login"));
        Intent login = shadowOf(caller).getNextStartedActivity();
        assertEquals(NdUcLoginActivity.class.getName(), login.getComponent().getClassName());

        // a wrong password: the server refuses it, and the page shows the user center's message
        try {
            login("13800000001", "wrong");
            fail("a wrong password must not log in");
        } catch (NdUcSdkException e) {
            assertEquals("UC/PASSWORD_NOT_CORRECT", e.getErrorCode());
            assertEquals(R.string.uc_component_password_not_correct,
                    UcErrorCodeUtil.getMessageId(e.getErrorCode(), R.string.nduc_login_fail));
        }
        assertNull(NdUc.getIAuthenticationManager().getCurrentUser());

        // the right password: the account is the current user, with a token on the server
        login("13800000001", "Pass1234");
        assertNotNull(NdUc.getIAuthenticationManager().getCurrentUser());
        assertEquals(account.accountId, NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());
        assertEquals(1, uc.tokenCount(account));
        assertTrue(server.requests(UcStandIn.PATH + "/sessions").size() > 0);

        // log out by the logout page: the token is ended on the server, nobody is signed in
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.uc_component/logout"));
        assertNull(NdUc.getIAuthenticationManager().getCurrentUser());
        // the token is ended on a thread of its own
        for (int i = 0; i < 50 && uc.tokenCount(account) > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, uc.tokenCount(account));
    }

    @Test
    public void turkishDeviceShowsTheUserCentersMessageForAnErrorCodeWithAnI() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(R.string.uc_component_invalid_login_name,
                    ErrorCodeUtil.getMessageId("UC/INVALID_LOGIN_NAME", R.string.nduc_login_fail));
            assertEquals(R.string.uc_component_invalid_login_name,
                    UcErrorCodeUtil.getMessageId("UC/INVALID_LOGIN_NAME", R.string.nduc_login_fail));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The login call of the login page (mobile and password). */
    private static void login(String mobile, String password) throws NdUcSdkException {
        Map<String, Object> params = OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build();
        try {
            RemoteDataHelper.loginObservable(mobile, password, null, params).toBlocking().single();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof NdUcSdkException) {
                throw (NdUcSdkException) e.getCause();
            }
            throw e;
        }
    }

    /** An org picked again on the login page is stored as the most used, so it comes first after a restart. */
    @Test
    public void orgPickedAgainComesFirstAfterRestart() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesConfig config = PreferencesConfig.getInstance(context);
        config.setOrgRecords(new ArrayList<>(Arrays.asList(
                new OrgRecord(601, "Class One", "C1"),
                new OrgRecord(602, "Class Two", "C2"))));
        new OrgRecordAutoCompleteTextView(context, null)
                .addOrgRecord(new OrgRecord(602, "Class Two", "C2"));
        assertEquals(602, config.getOrgRecords().get(0).getOrgId());
    }

    /** The token of org user 20001 as handed to the user center SDK, with the org users bound to its account. */
    private static Map<String, Object> token(String userItems) {
        long now = System.currentTimeMillis();
        Map<String, Object> token = new HashMap<>();
        token.put("account_type", "org");
        token.put("user_id", "20001");
        token.put("access_token", "t" + now);
        token.put("refresh_token", "r" + now);
        token.put("mac_key", "k" + now);
        token.put("mac_algorithm", "hmac-sha-256");
        token.put("expires_at", now + 3600_000L);
        token.put("server_time", now);
        token.put("ex_info", new HashMap<>(Collections.singletonMap("user_items", userItems)));
        return token;
    }

    /** Signed in again after another org user was bound: the stored account has the new org users. */
    @Test
    public void secondSignInStoresTheNewlyBoundOrgUsers() throws Exception {
        NdUc.getIAuthenticationManager().getTokenAdapter().saveAndGenerateCurrentUser(token("20001"));
        NdUc.getIAuthenticationManager().getTokenAdapter().saveAndGenerateCurrentUser(token("20001,20002"));
        LoginResponse stored = new LoginAccountDbDao().queryByType("org");
        assertEquals("20001,20002", stored.getExInfo().get("user_items"));
    }
}
