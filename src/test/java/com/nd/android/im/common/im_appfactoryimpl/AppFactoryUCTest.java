package com.nd.android.im.common.im_appfactoryimpl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.UcStandIn;

/** The IM login info names the user logged in now, also after another user logged in before. */
@RunWith(RobolectricTestRunner.class)
public class AppFactoryUCTest {

    @After
    public void tearDown() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void theLoginInfoNamesTheUserLoggedInNow() throws Throwable {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        Context app = RuntimeEnvironment.getApplication();
        AppFactoryUC proxy = new AppFactoryUC();

        long first = logIn(uc, "13800000077");
        assertEquals(first, new JSONObject(proxy.genLoginInfoData(app)).getLong("auth_id"));
        UCManager.getInstance().logoutForce();
        long second = logIn(uc, "13800000078");
        assertEquals(second, new JSONObject(proxy.genLoginInfoData(app)).getLong("auth_id"));
    }

    private static long logIn(UcStandIn uc, String mobile) {
        UcStandIn.Account account = uc.addAccount(mobile, "Pass1234");
        RemoteDataHelper.loginObservable(mobile, "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        return account.accountId;
    }
}
