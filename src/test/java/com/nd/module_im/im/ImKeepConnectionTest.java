package com.nd.module_im.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.ImStandIn;

/**
 * Keeping the connection: after the login, a connection idle past its write timeout (90 s, on
 * Robolectric's clock) sends the stand-in IM server a heartbeat and stays connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nd.sdp.trantor.heartbeat")
public class ImKeepConnectionTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void anIdleConnectionSendsHeartbeats() throws Exception {
        im = ChatListTabTest.logIn("13800000041");
        int before = im.heartbeats();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));

        ChatListTabTest.waitFor(() -> im.heartbeats() > before);
        assertEquals(IMConnectionLayerStatus.Connected, IMCore.instance.getConnectService().getConnectionStatus());
    }
}
