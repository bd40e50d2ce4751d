package com.nd.sdp.live.core.base.model;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * The live component's settings, read from its configuration (component
 * {@link #COMPONENT_ID}) on first use; the defaults apply where the configuration names none.
 */
public final class SmartLiveComConfig {

    /** The live component's id. */
    public static final String COMPONENT_ID = "com.nd.sdp.component.videolive";

    private static final String PROPERTY_VLC_CHATROOM_ENABLE = "vlc_chatroom_enable";
    private static final String PROPERTY_VLC_DEBUG = "vlc_debug";
    private static final String PROPERTY_VLC_MAX_TEXT_NUMBER = "vlc_max_text_number";
    private static final String PROPERTY_VLC_MESSAGE_COUNT_LIMIT = "vlc_chatroom_message_count_limit";
    private static final String PROPERTY_VLC_SHARE_ENABLE = "vlc_share_enable";
    private static final String PROPERTY_VLC_REWARD = "vlc_reward_enable";
    private static final String PROPERTY_VLC_VISITOR_NICKNAME_PREFIX = "vlc_visitor_nickname_prefix";
    private static final String PROPERTY_VLC_MEMBER_ACCOUNT_REQUEST_INTERVAL = "vlc_chatroom_member_account_interval";
    private static final String PROPERTY_VLC_SUPPORT_ORG_QUARANTINE = "vlc_support_org_quarantine";
    /** The IM component: without it there is no chat room. */
    private static final String COMPONENT_KEY_IM = "com.nd.social.im";
    private static final int MIN_MEMBER_ACCOUNT_REQUEST_INTERVAL = 60000;

    private static volatile boolean loaded;
    private static int chatMaxInput = 20;
    private static int chatMessageLimit = 800;
    private static boolean chatRoomEnable = true;
    private static int memberAccountRequestInterval = 120000;
    private static boolean debug;
    private static boolean shareEnable;
    private static boolean reward;
    private static String visitorNicknamePrefix = "";
    private static boolean supportOrgQuarantine;

    private SmartLiveComConfig() {
    }

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getComponentConfigBean(COMPONENT_ID);
        if (bean != null) {
            chatMaxInput = bean.getPropertyInt(PROPERTY_VLC_MAX_TEXT_NUMBER, 20);
            chatMessageLimit = bean.getPropertyInt(PROPERTY_VLC_MESSAGE_COUNT_LIMIT, 800);
            memberAccountRequestInterval = Math.max(MIN_MEMBER_ACCOUNT_REQUEST_INTERVAL,
                    bean.getPropertyInt(PROPERTY_VLC_MEMBER_ACCOUNT_REQUEST_INTERVAL, MIN_MEMBER_ACCOUNT_REQUEST_INTERVAL));
            shareEnable = bean.getPropertyBool(PROPERTY_VLC_SHARE_ENABLE, false);
            reward = bean.getPropertyBool(PROPERTY_VLC_REWARD, false);
            visitorNicknamePrefix = bean.getProperty(PROPERTY_VLC_VISITOR_NICKNAME_PREFIX, "");
            debug = bean.getPropertyBool(PROPERTY_VLC_DEBUG, false);
            chatRoomEnable = bean.getPropertyBool(PROPERTY_VLC_CHATROOM_ENABLE, true);
            supportOrgQuarantine = bean.getPropertyBool(PROPERTY_VLC_SUPPORT_ORG_QUARANTINE, false);
        }
        if (AppFactory.instance().getComponent(COMPONENT_KEY_IM) == null) {
            chatRoomEnable = false;
        }
    }

    public static int getSmartLiveChatMaxInput() {
        load();
        return chatMaxInput;
    }

    public static int getSmartliveChatMessageLimit() {
        load();
        return chatMessageLimit;
    }

    public static int getsSmartLiveMemberAccountRequestInterval() {
        load();
        return memberAccountRequestInterval;
    }

    public static boolean isSmartLiveDebug() {
        load();
        return debug;
    }

    public static boolean isSmartLiveChatRoomEnable() {
        load();
        return chatRoomEnable;
    }

    public static boolean issShareEnable() {
        load();
        return shareEnable;
    }

    public static boolean isSmartLiveReward() {
        load();
        return reward;
    }

    public static String getsSmartLiveVisitorNicknamePrefix() {
        load();
        return visitorNicknamePrefix;
    }

    public static boolean issSmartLiveSupportOrgQuarantine() {
        load();
        return supportOrgQuarantine;
    }
}
