package com.nd.android.coresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageBody;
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
 * A flex box message received by the IM core (connected by the user center login) is parsed by
 * the body parser its service provider lists, not taken for an unknown message.
 */
@RunWith(RobolectricTestRunner.class)
public class ImServiceBodyParserTest {

    private static final String PEER = "20000011";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void receivedFlexMessageIsParsedByTheProvidedParser() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount("13800000013", "Pass1234");
        RemoteDataHelper.loginObservable("13800000013", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        String uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);

        String convId = im.createConversation(uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:flexbox/json\r\n\r\n{\"tpl\":\"card\"}");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);
        IMessage last = conversation.getConversationLastMessage();
        assertTrue(String.valueOf(last.getBody()), last.getBody() instanceof FlexMessageBody);
        assertEquals("{\"tpl\":\"card\"}", last.getBody().getContent());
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
