package com.nd.weibo;

import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.weibo.IMicroblogConfigInterface;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.OtherParamsBuilder;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.UcStandIn;
import standin.WeiboStandIn;

/** The weibo tests' shared setup: the stand-in weibo service, the weibo component pointed at it, a signed-in user. */
public final class WeiboStandInSetup {

    private WeiboStandInSetup() {
    }

    /** Starts the stand-in server with the weibo stand-in, the weibo component pointed at it as user 7. */
    public static WeiboStandIn startWeiboStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        WeiboStandIn store = WeiboStandIn.install(server);
        pointWeiboAt(server, 7);
        return store;
    }

    /** Points the weibo and the comment and interaction config at the stand-in server, as user uid. */
    public static void pointWeiboAt(StandInServer server, long uid) {
        final String microblogUrl = server.baseUrl() + WeiboStandIn.MICROBLOG_PATH;
        final String interactionUrl = server.baseUrl() + WeiboStandIn.INTERACTION_PATH;
        MicroblogConfigRegistrar.register(RuntimeEnvironment.getApplication(), new IMicroblogConfigInterface() {
            @Override
            public long getCurrentUid() {
                return uid;
            }

            @Override
            public String getMicroblogUrl() {
                return microblogUrl;
            }
        }, new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return uid;
            }

            @Override
            public String getCmtIrtUrl() {
                return interactionUrl;
            }
        });
    }

    /** Signs a new account of the mobile in at the stand-in user center; returns its account. */
    public static UcStandIn.Account signIn(String mobile) throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", ucBase);
        UcStandIn.Account account = uc.addAccount(mobile, "Pass1234");
        RemoteDataHelper.loginObservable(mobile, "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        return account;
    }
}
