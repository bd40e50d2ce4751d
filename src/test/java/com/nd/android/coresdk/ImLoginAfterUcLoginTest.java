package com.nd.android.coresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.component.IMCoreComponent;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ImStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The IM long connection from the start: a user center login (the login call and the login
 * event that the login page sends when it is done) makes the IM core component, created by the
 * app factory, connect to the IM server and authenticate with the user center's token (the
 * stand-in IM server checks it with the user center stand-in); when the server drops the
 * connection the IM core connects and authenticates again by itself; logging out ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginAfterUcLoginTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void imConnectsWithTheUcTokenAfterLoginAndReconnects() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.im.im-coresdk") instanceof IMCoreComponent);
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        // the IM server address of the IM core's service configuration; a plain loopback socket
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);

        UcStandIn.Account account = uc.addAccount("13800000002", "Pass1234");
        RemoteDataHelper.loginObservable("13800000002", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        String uid = String.valueOf(account.accountId);

        // the login page's last step: the login event to every component
        Context app = RuntimeEnvironment.getApplication();
        UcComponentUtils.sendLoginEvent(app);
        waitFor(() -> im.logins(uid) == 1 && status() == IMConnectionLayerStatus.Connected);
        assertTrue(im.isOnline(uid));

        // the server drops the connection: the IM core connects and authenticates again
        im.dropConnections();
        waitFor(() -> im.logins(uid) == 2 && status() == IMConnectionLayerStatus.Connected);
        assertTrue(im.isOnline(uid));
        assertEquals(0, im.refusals());

        // logging out ends the IM session
        UcComponentUtils.sendLogoutEvent(app);
        waitFor(() -> !im.isOnline(uid) && status() == IMConnectionLayerStatus.Disconnected);
    }

    private static IMConnectionLayerStatus status() {
        return IMCore.instance.getConnectService().getConnectionStatus();
    }

    /** Runs the main looper while the IM core's threads work. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out: status " + status());
    }
}
