package com.nd.sdp.im.imcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.protobuf.rpc.UserAccess;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.core.CoreLayerOperatorBinder;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ImStandIn;

/**
 * A text message of a conversation, built by the IM core's message builder and sent through the
 * core service's binder: the stand-in IM server keeps it in the conversation's history and
 * delivers it to the other member, who is logged in with a client of their own (here a bare
 * protocol client); the other member's answer is kept in the history after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImMessagingTest {

    private ImStandIn im;
    private Socket peer;

    @Before
    public void plainSockets() {
        TlsSocketFactory.setSocketCreator(Socket::new);
    }

    @After
    public void tearDown() throws Exception {
        TlsSocketFactory.setSocketCreator(null);
        if (peer != null) {
            peer.close();
        }
        if (im != null) {
            im.stop();
        }
    }

    @Test
    public void textMessageIsDeliveredAndKept() throws Exception {
        im = ImStandIn.start().noMissedMessagesBatch().addUser("30001", "token-30001").addUser("30002", "token-30002");
        String conv = im.createConversation("30001", "30002");

        // the other member's client logs in
        peer = new Socket(im.host(), im.port());
        DataInputStream peerIn = new DataInputStream(peer.getInputStream());
        request(ImStandIn.METHOD_AUTH, 1, UserAccess.AuthRequest.newBuilder().setUid("30002").setPlatformType(3)
                .setAuthData("{\"access_token\":\"token-30002\"}").setLoginInfo("{}").build().toByteString(), null);
        assertEquals(200, response(peerIn).getErrCode());

        CoreLayerOperatorBinder core = new CoreLayerOperatorBinder(RuntimeEnvironment.getApplication());
        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
        core.startIM(new IMServerInfo(im.host(), im.port()), new ClientInfo(),
                new AuthInfo("{\"access_token\":\"token-30001\",\"mac\":\"m\",\"nonce\":\"n\"}", "{}", "30001"));
        waitFor(() -> im.isOnline("30001") && status() == IMConnectionLayerStatus.Connected);

        IMMessage message = (IMMessage) MessageBuilder.text("hello 30002").build();
        message.setConversationId(conv);
        message.setMsgSeq(1);
        core.sendMessage(new BaseSdpMessage(message));

        // delivered to the other member as an arrived inbox message
        Package.Body arrived = Package.Body.parseFrom(frame(peerIn, ImStandIn.OP_REQUEST));
        Package.RequestMsg notify = Package.RequestMsg.parseFrom(arrived.getMsgs(0));
        assertEquals(ImStandIn.NOTIFY_INBOX_MSG_ARRIVED, notify.getMethodId());
        Sync.InboxMsgArrivedNotify inbox = Sync.InboxMsgArrivedNotify.parseFrom(notify.getData());
        assertEquals(conv, inbox.getConvid());
        assertEquals("30001", Common.UriResourceUserPoint.parseFrom(inbox.getSenderUaUri().getResourceData()).getUid());
        assertTrue(inbox.getContent().toStringUtf8().contains("hello 30002"));

        // the answer goes into the same history, after the first message
        request(ImStandIn.METHOD_SEND_CONV_MSG, 2, Dispatch.SendConvMsgRequest.newBuilder()
                .setContent(ByteString.copyFromUtf8("Content-Type:text/plain\r\n\r\nhi 30001")).setQosFlag(0).build().toByteString(), conv);
        assertEquals(200, response(peerIn).getErrCode());
        List<ImStandIn.Message> history = im.history(conv);
        assertEquals(2, history.size());
        assertEquals("30001", history.get(0).sender);
        assertTrue(history.get(0).content.contains("hello 30002"));
        assertEquals("30002", history.get(1).sender);

        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
    }

    private void request(int method, int seq, ByteString data, String conv) throws Exception {
        Package.Body.Builder body = Package.Body.newBuilder().addMsgs(Package.RequestMsg.newBuilder()
                .setMethodId(method).setSeq(seq).setData(data).build().toByteString());
        if (conv != null) {
            body.addTargets(CreateCommonRes.createDispUriResourceConversation(conv));
        }
        peer.getOutputStream().write(ImStandIn.frame(ImStandIn.OP_REQUEST, body.build().toByteArray()));
    }

    private static Package.ResponseMsg response(DataInputStream in) throws Exception {
        return Package.ResponseMsg.parseFrom(Package.Body.parseFrom(frame(in, ImStandIn.OP_RESPONSE)).getMsgs(0));
    }

    /** The body of the next frame of the operation. */
    private static byte[] frame(DataInputStream in, int op) throws Exception {
        byte[] header = new byte[8];
        in.readFully(header);
        int len = ((header[4] & 0xFF) << 24) | ((header[5] & 0xFF) << 16) | ((header[6] & 0xFF) << 8) | (header[7] & 0xFF);
        byte[] body = new byte[len];
        in.readFully(body);
        assertEquals(op, header[3] & 0xFF);
        return body;
    }

    private static IMConnectionLayerStatus status() {
        return TransportLayerFactory.getInstance().getTransportManager().getConnectionStatus();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out: status " + status());
    }
}
