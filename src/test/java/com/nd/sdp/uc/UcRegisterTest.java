package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * Register by mobile and by email, and reset the password, in the steps the register and reset-password pages
 * take (send the SMS code, check it, then register or set the new password), against the stand-in
 * user center that the user center component created at start is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public class UcRegisterTest {

    private UcStandIn uc;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        assertNotNull(AppFactory.instance().getComponent("com.nd.sdp.uc_component"));
    }

    /** The user center SDK keeps its signed-in user in static state: sign out for the tests after. */
    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void registerByMobileSignsTheNewAccountIn() throws Exception {
        String mobile = "13900000001";
        // send-code page: the mobile is not registered yet, the code is sent
        assertFalse(call(RemoteDataHelper.accountExistObservable(mobile)));
        call(RemoteDataHelper.sendSmsCodeObservable(0, mobile, null, "+86"));
        String code = uc.smsCode(mobile);
        // check-code page: a wrong code is refused, the sent one passes
        try {
            call(RemoteDataHelper.validSmsCodeObservable(mobile, "000000".equals(code) ? "111111" : "000000", 0, "+86"));
            fail("a wrong SMS code must be refused");
        } catch (NdUcSdkException e) {
            assertEquals("UC/SMS_CODE_INVALID", e.getErrorCode());
        }
        call(RemoteDataHelper.validSmsCodeObservable(mobile, code, 0, "+86"));
        // set-password page: the account is made and signed in
        call(RemoteDataHelper.registerByMobileObservable(mobile, "Secret88", code, "+86"));
        UcStandIn.Account account = uc.account(mobile);
        assertNotNull(account);
        assertEquals(account.accountId, NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());
        assertTrue(call(RemoteDataHelper.accountExistObservable(mobile)));
    }

    @Test
    public void registerByEmailSignsTheNewAccountIn() throws Exception {
        String email = "reader@example.org";
        // send-code page (email), check-code page, then set-password page
        call(RemoteDataHelper.sendEmailCodeObservable(0, email, null));
        String code = uc.smsCode(email);
        assertNotNull(code);
        call(RemoteDataHelper.validEmailCodeObservable(email, code, 0));
        call(RemoteDataHelper.registerByEmailObservable(email, "Secret88", code));
        assertEquals(uc.account(email).accountId, NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());
    }

    @Test
    public void resetPasswordBySmsCode() throws Exception {
        String mobile = "13900000002";
        uc.addAccount(mobile, "OldPass1");
        call(RemoteDataHelper.sendSmsCodeObservable(1, mobile, null, "+86"));
        String code = uc.smsCode(mobile);
        call(RemoteDataHelper.validSmsCodeObservable(mobile, code, 1, "+86"));
        call(RemoteDataHelper.personResetPasswordByMobileObservable(mobile, code, "NewPass2", "+86"));

        // the old password no longer logs in, the new one does
        try {
            call(RemoteDataHelper.loginObservable(mobile, "OldPass1", null, mobileLogin()));
            fail("the old password must be refused");
        } catch (NdUcSdkException e) {
            assertEquals("UC/PASSWORD_NOT_CORRECT", e.getErrorCode());
        }
        call(RemoteDataHelper.loginObservable(mobile, "NewPass2", null, mobileLogin()));
        assertEquals(uc.account(mobile).accountId, NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());
    }

    private static java.util.Map<String, Object> mobileLogin() {
        return OtherParamsBuilder.create().withLoginNameType("mobile").withCountryCode("+86").build();
    }

    /** Runs a step as the page does (off the main thread) and hands back its result or its SDK error. */
    private static <T> T call(Observable<T> step) throws NdUcSdkException {
        try {
            return step.toBlocking().firstOrDefault(null);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof NdUcSdkException) {
                throw (NdUcSdkException) e.getCause();
            }
            throw e;
        }
    }
}
