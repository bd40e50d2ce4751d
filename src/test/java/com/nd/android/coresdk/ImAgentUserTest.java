package com.nd.android.coresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ImStandIn;
import standin.StandInServer;

/**
 * A robot (an agent user) writes first to the logged-in user: the IM core, which does not know the
 * conversation, asks the core API for its members, finds the member an agent user, fetches it from
 * the agent service and keeps it, then makes the conversation with the robot's text in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImAgentUserTest {

    private static final String AGENT = "281474976710657";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        IMConfigManager.setConfig("IM_CORE_API", null);
        IMConfigManager.setConfig("AGENT_URL", null);
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aRobotsFirstMessageMakesItsConversation() throws Exception {
        im = ImStandIn.start();
        String uid = ChatRoomConversationTest.logInOverIm(im, "13800000032");
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc").agentUser(AGENT, "Study robot");
        IMConfigManager.setConfig("IM_CORE_API", server.baseUrl() + "/imsvc/core");
        IMConfigManager.setConfig("AGENT_URL", server.baseUrl() + "/imsvc/agent");

        String convId = im.createConversation(uid, AGENT);
        im.deliver(AGENT, convId, "Content-Type:text/plain\r\n\r\nhello, I am your robot");
        IIMConversation[] conversation = new IIMConversation[1];
        waitFor(() -> (conversation[0] = ConversationManager.getInstance().getConversation(convId)) != null
                && conversation[0].getConversationLastMessage() != null);

        assertEquals(AGENT, conversation[0].getChatterURI());
        assertEquals("hello, I am your robot", conversation[0].getConversationLastMessage().getBody().getContent());
        AgentUser agent = AgentUserManager.getAgentUserFromDb(AGENT);
        assertNotNull(agent);
        assertEquals("Study robot", agent.getAgentuser());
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
