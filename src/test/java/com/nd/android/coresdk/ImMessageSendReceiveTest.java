package com.nd.android.coresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.sdp.im.common.utils.xmlUtils.XmlParser;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import standin.ImStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A P2P conversation after the user center login has connected the IM core (created by the app
 * factory) to the stand-in IM server: a text sent by the user reaches the server's history; a
 * text of the other member arrives, becomes the conversation's last message and counts as
 * unread, the conversation heads the conversation list, and reading it clears the count; a
 * group's conversation sends the same way; an attribute the other member adds to a sent message
 * is stored with it; a directory message built from its xml goes out as a directory message.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageSendReceiveTest {

    private static final String PEER = "20000001";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void sendAndReceiveTextsInAConversation() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount("13800000003", "Pass1234");
        RemoteDataHelper.loginObservable("13800000003", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        String uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);

        String convId = im.createConversation(uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        conversation.sendMessage(MessageBuilder.text("hello from me").build());
        waitFor(() -> im.history(convId).size() == 1);
        ImStandIn.Message sent = im.history(convId).get(0);
        assertEquals(uid, sent.sender);
        assertTrue(sent.content, sent.content.endsWith("hello from me"));

        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nhello back");
        // the unread count goes up just before the message becomes the last one
        waitFor(() -> conversation.getUnreadMessageAmount() == 1
                && PEER.equals(conversation.getConversationLastMessage().getSender()));
        IMessage last = conversation.getConversationLastMessage();
        assertEquals(PEER, last.getSender());
        assertEquals("hello back", last.getBody().getContent());
        List<IIMConversation> list = ConversationManager.getInstance().getAllRecentConversations();
        assertEquals(convId, list.get(0).getConversationId());

        conversation.setAllMessagesRead();
        assertEquals(0, conversation.getUnreadMessageAmount());

        // a group's conversation (made by the group conversation creator) sends the same way
        String groupConvId = im.createConversation(uid, PEER, "20000002");
        IIMConversation group = ConversationManager.getInstance().createConversation(groupConvId, "5001", 1);
        assertTrue(group instanceof IMConversationImpl_GRP);
        group.sendMessage(MessageBuilder.text("hello group").build());
        waitFor(() -> im.history(groupConvId).size() == 1);
        assertTrue(im.history(groupConvId).get(0).content.endsWith("hello group"));
    }

    @Test
    public void attrsUpdateReachesASentMessage() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount("13800000004", "Pass1234");
        RemoteDataHelper.loginObservable("13800000004", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        String uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);

        String convId = im.createConversation(uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        IMMessage sent = (IMMessage) MessageBuilder.text("rate me").build();
        conversation.sendMessage(sent);
        waitFor(() -> im.history(convId).size() == 1
                && MessageDbOperator.getMessageByTime(convId, sent.getTime()) != null);

        // the other member adds an attribute to the message the user sent
        im.deliver(PEER, convId, "Content-Type:ctl/json\r\n\r\n" + new JSONObject().put("cmd", "UPDATE_CONVMSG_ATTRS")
                .put("conv_id", convId).put("msg_time", sent.getTime())
                .put("updated_attrs", new JSONObject().put("score", "5").toString()));
        waitFor(() -> {
            String attrs = MessageDbOperator.getMessageByTime(convId, sent.getTime()).getAttrs();
            return attrs != null && "5".equals(new JSONObject(attrs).optString("score"));
        });
    }

    /** An at-message of a group that names no one goes out as a plain message. */
    @Test
    public void anAtMessageNamingNoOneIsSent() throws Exception {
        im = ImStandIn.start();
        String uid = ChatRoomConversationTest.logInOverIm(im, "13800000005");
        String convId = im.createConversation(uid, PEER, "20000002");
        // the group's conversation, which takes the send's result
        ConversationManager.getInstance().createConversation(convId, "5002", 1);
        IMMessage message = (IMMessage) MessageBuilder.text("hello all").build();
        message.setConversationId(convId);
        GroupCoreLayerOperator.sendAtMessage(message);
        waitFor(() -> im.history(convId).size() == 1);
        assertTrue(im.history(convId).get(0).content.endsWith("hello all"));
    }

    /** A directory body read from its xml, sent as a custom message, goes out as directory/xml. */
    @Test
    public void aDirectoryMessageIsSentWithItsContentType() throws Exception {
        im = ImStandIn.start();
        String uid = ChatRoomConversationTest.logInOverIm(im, "13800000011");
        String convId = im.createConversation(uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);
        DirectoryMessageBody body = XmlParser.decode(DirectoryMessageBody.class,
                "<directory src=\"d-reports\" name=\"Reports\" url=\"http://127.0.0.1/reports\"/>");
        ISDPMessage message = MessageFactory.createCustomMessage(body).create();
        assertTrue(_IMManager.instance.getConversation(PEER, EntityGroupType.P2P).sendMessage(message));
        waitFor(() -> im.history(convId).size() == 1);
        String content = im.history(convId).get(0).content;
        assertTrue(content, content.startsWith("Content-Type:directory/xml\r\n"));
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
