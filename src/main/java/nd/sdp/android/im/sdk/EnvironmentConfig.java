package nd.sdp.android.im.sdk;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

/**
 * Addresses and content service names of the IM servers, from the IM components' service
 * configuration.
 */
public final class EnvironmentConfig {

    private static final String IM_COMPONENT = "com.nd.social.im";
    private static final String IM_CORESDK_COMPONENT = "com.nd.sdp.component.im.im-coresdk";

    private EnvironmentConfig() {
    }

    private static String im(String key) {
        return ConfigProxy.getService(IM_COMPONENT, key, "");
    }

    /** The content service that holds the files sent in chats. */
    public static String getImChatService() {
        return im("IM_CHAT_SERVICE");
    }

    /** The content service that holds the group avatars. */
    public static String getGroupAvatarService() {
        return im("GROUP_AVATAR_SERVICE");
    }

    /** The content service that holds the groups' shared files. */
    public static String getImGroupFileService() {
        return im("IM_GROUP_FILE_SERVICE");
    }

    /** The server of the groups' shared files. */
    public static String getImGroupFileUrl() {
        return im("IM_GROUP_FILE_URL");
    }

    /** The meeting (multi-person conversation) server. */
    public static String getMeetingUrl() {
        return im("MEETING_URL");
    }

    /** The QR code login server. */
    public static String getQrcodeLoginUrl() {
        return im("QRCODE_LOGIN_URL");
    }

    /** The entity group server of the IM core. */
    public static String getEntityGroupUrl() {
        return ConfigProxy.getService(IM_CORESDK_COMPONENT, "ENTITY_GROUP_URL", "");
    }

    /** The IM core API server. */
    public static String getIMCoreAPIUrl() {
        return ConfigProxy.getService(IM_CORESDK_COMPONENT, "IM_CORE_API", "");
    }
}
