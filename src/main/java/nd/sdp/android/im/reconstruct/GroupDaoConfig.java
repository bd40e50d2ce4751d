package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Addresses of the group services, read from the IM components' service configuration.
 */
public final class GroupDaoConfig {

    private static final String IM_COMPONENT = "com.nd.social.im";
    private static final String IM_CORESDK_COMPONENT = "com.nd.sdp.component.im.im-coresdk";

    private GroupDaoConfig() {
    }

    /** The service key of the group server. */
    public static final String GROUP_URL = "GROUP_URL";

    /** Addresses set at run time, before the configured ones. */
    private static final Map<String, String> sServices = new ConcurrentHashMap<>();

    /**
     * Points one of the IM component's group services at another address (another environment,
     * a local server), in place of the configured one.
     */
    public static void setService(String pKey, String pUrl) {
        sServices.put(pKey, pUrl);
    }

    private static String im(String pKey) {
        String url = sServices.get(pKey);
        return url != null ? url : ConfigProxy.getService(IM_COMPONENT, pKey, "");
    }

    /** The group server. */
    public static String getGroupUrl() {
        return im(GROUP_URL);
    }

    /** The recommended / interest group server. */
    public static String getGroupRecommendUrl() {
        return im("IM_RECOMMEND_GROUP_URL");
    }

    /** The H5 pages of the group role system. */
    public static String getGroupRoleSystemH5BaseUrl() {
        return im("IM_GROUP_ROLE_SYSTEM_H5_URL");
    }

    /** The H5 pages of the group levels. */
    public static String getGroupLevelH5BaseUrl() {
        return im("IM_GROUP_LEVEL_H5_URL");
    }

    /** The content service name that holds the group avatars. */
    public static String getGroupAvatarService() {
        return im("GROUP_AVATAR_SERVICE");
    }

    /** The entity group server of the IM core. */
    public static String getEntityGroupUrl() {
        return ConfigProxy.getService(IM_CORESDK_COMPONENT, "ENTITY_GROUP_URL", "");
    }

    /** The IM core API server. */
    public static String getIMCoreAPI() {
        return ConfigProxy.getService(IM_CORESDK_COMPONENT, "IM_CORE_API", "");
    }
}
