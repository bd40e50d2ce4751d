package com.nd.android.im.tmalarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.tmalarm.ui.business.groupAt.AtRemindBusiness;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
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
 * A group message from the stand-in IM server that @s the user reaches the group-@ remind (an IM
 * observer service, handed the core's events by the SDK's observer proxy): it becomes a running
 * @ remind of the user; a message that @s someone else does not.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAtRemindTest {

    private static final String PEER = "20000011";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aGroupMessageAtTheUserBecomesAnAtRemind() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount("13800000011", "Pass1234");
        RemoteDataHelper.loginObservable("13800000011", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        String uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);
        AtRemindBusiness.getInstance().setGroupAtRemindEnable(true);

        String convId = im.createConversation(uid, PEER, "20000012");
        im.conversationType(convId, 1);
        ConversationManager.getInstance().createConversation(convId, "5011", 1);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\nContent-At:20000012\r\n\r\nnot you");
        im.deliver(PEER, convId, "Content-Type:text/plain\r\nContent-At:" + uid + "\r\n\r\nlook here");

        waitFor(() -> !RemindServiceFactory.getInstance().getAlarmStorageService()
                .getRunnings(AtRemindBusiness.BIZ_CODE).isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RemindServiceFactory.getInstance().getAlarmStorageService()
                .getRunnings(AtRemindBusiness.BIZ_CODE).size());
    }

    /** Runs the main looper while the IM core's threads work. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
