package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import standin.CollectionsStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * The "Collect" entry of a received text's long-press menu in the chat: the collection component
 * (created by the app factory at start) saves the message as a favorite at the stand-in
 * collection service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCollectMessageTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLongPressMenuCollectsTheMessage() throws Exception {
        StandInServer server = StandInServer.start();
        CollectionsStandIn collections = CollectionsStandIn.install(server);
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.collection");
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        ((Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp()))
                .get("com.nd.social.collection").put("COLLECTIONS_ENVKEY", server.baseUrl() + CollectionsStandIn.PATH);
        im = ChatListTabTest.logIn("13800000052");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "meet at noon");
        ChatLongClickMenuTest.click(chat, "meet at noon", R.string.im_chat_collection);

        waitFor(() -> !collections.favorites().isEmpty());
        assertEquals(1, collections.favorites().size());
        assertEquals(ChatLongClickMenuTest.convId, collections.favorites().get(0).getString("conv_id"));
        assertTrue(collections.favorites().get(0).getString("content").contains("meet at noon"));
    }
}
