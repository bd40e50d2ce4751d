package com.nd.module_collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nd.module_im.viewInterface.chat.longClick.MenuItemCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import standin.CollectionsStandIn;
import standin.StandInServer;

/**
 * The collection component as the app factory created it at start: a chat message collected with
 * the chat's long-press "collect" is saved as a favorite at the stand-in collection service.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsComponentTest {

    private static final String COMPONENT = "com.nd.social.collection";

    @Test
    @SuppressWarnings("unchecked")
    public void collectedChatMessageIsSavedAsFavorite() throws Exception {
        StandInServer server = StandInServer.start();
        CollectionsStandIn collections = CollectionsStandIn.install(server);
        assertTrue(AppFactory.instance().getComponent(COMPONENT) instanceof CollectionsComponent);
        AppFactory.instance().getConfigManager().getServiceBean(COMPONENT);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        ((Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp()))
                .get(COMPONENT).put("COLLECTIONS_ENVKEY", server.baseUrl() + CollectionsStandIn.PATH);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ISDPMessage message = MessageFactory.createTextMessage("Meet at noon").create();

        new MenuItemCollection().doOnAllowClick(chat, message);

        for (int i = 0; i < 500 && collections.favorites().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, collections.favorites().size());
        assertEquals("Meet at noon", collections.favorites().get(0).getString("content"));
    }
}
