package com.nd.android.im.chatroom_sdk.dao;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * The chat room server's addresses, from the chat room component's service configuration
 * (CHAT_ROOM_URL, CHAT_ROOM_CS_SERVER_NAME).
 */
public final class ServerUrl {
    private static final String COMPONENT_ID = "com.nd.sdp.component.imchatroom";

    private ServerUrl() {
    }

    private static String getService(String name) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(name, "");
    }

    /**
     * The server's address without a version; the login path names its own version.
     */
    public static String getUrl_V1() {
        return getService("CHAT_ROOM_URL");
    }

    /**
     * The address of the server's v0.1 API.
     */
    public static String getUrl() {
        return getUrl_V1() + "/v0.1";
    }

    /**
     * The content service's name of the chat room files (avatars, room images).
     */
    public static String getCsServerName() {
        return getService("CHAT_ROOM_CS_SERVER_NAME");
    }
}
