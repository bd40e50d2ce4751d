package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.sdp.uc.nduc.view.setting.SettingViewModel;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The account settings and modify-password pages opened by their URIs, and the user center client
 * as the other parts use it (the signed-in account, its token, its information from the user
 * center), against the stand-in user center.
 */
@RunWith(RobolectricTestRunner.class)
public class UcAccountTest {

    private UcStandIn uc;
    private StandInServer server;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        server = StandInServer.start();
        uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
    }

    /** The user center SDK keeps its signed-in user in static state: sign out for the tests after. */
    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void signedInUserOpensTheAccountSettings() throws Exception {
        uc.addAccount("13700000002", "Pass5678");
        login("13700000002", "Pass5678");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getIApfPage().goPage(caller, "cmp://com.nd.sdp.uc_component/setting");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NdUcContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The settings page opened through the user center component's own goPage gets its settings fragment. */
    @Test
    public void componentGoPageOpensTheSettingsWithTheirFragment() throws Exception {
        uc.addAccount("13700000004", "Pass5678");
        login("13700000004", "Pass5678");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().getComponent("com.nd.sdp.uc_component").goPage(app,
                new PageUri("cmp://com.nd.sdp.component.nduccomponent/setting"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NdUcContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SettingViewModel.getFragment(), next.getSerializableExtra("fragment_class"));
    }

    @Test
    public void modifyPasswordOpensTheUserCenterPasswordWebPage() throws Exception {
        uc.addAccount("13700000003", "Pass5678");
        login("13700000003", "Pass5678");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getIApfPage().goPage(caller, "cmp://com.nd.sdp.component.nduccomponent/modify_password");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull(next);
        // the user center's own web page for it, closing when done
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("wantLoadURL");
        assertTrue(url, url.contains("close=true") && url.endsWith("#/account-manage/password/modify"));
    }

    private static void login(String mobile, String password) {
        RemoteDataHelper.loginObservable(mobile, password, null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
    }

    @Test
    public void userCenterClientGivesTheSignedInAccountAndItsInformation() throws Exception {
        UcStandIn.Account account = uc.addAccount("13700000001", "Pass5678");
        account.nickName = "Li Lei";
        login("13700000001", "Pass5678");

        // the signed-in account as the other parts ask for it, with the token the server gave
        assertNotNull(UCManager.getInstance().getCurrentUser());
        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        assertEquals(account.accountId, user.getCurrentUserId());
        assertEquals(1, uc.tokenCount(account));
        assertTrue(user.getMacToken().getAccessToken().length() > 0);

        // its information, asked from the user center
        assertEquals("13700000001", user.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(true).build()).getMobile());
        assertEquals("Li Lei", user.getCurrentUserInfo().getNickName());
    }

    @Test
    public void orgAccountsOfThePersonAccountAreAskedFromTheFirstPage() throws Exception {
        UcStandIn.Account account = uc.addAccount("13700000004", "Pass5678");
        account.boundUsers.add(uc.addOrgUser(1001, 2001, "Class 1", "s0004", "Li Lei"));
        login("13700000004", "Pass5678");

        String path = "/person_accounts/" + account.accountId + "/binded/users";
        int before = server.requests(path).size();
        List<User> users = RemoteDataHelper.getAssociateUsers();
        assertEquals(1, users.size());
        // one request, for the first page: from offset 0, up to 100 users
        List<StandInServer.Request> asked = server.requests(path);
        assertEquals(before + 1, asked.size());
        String query = asked.get(before).query;
        assertTrue(query, query.contains("offset=0&") && query.endsWith("limit=100"));
    }
}
