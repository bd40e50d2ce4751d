/*
 * Reads the live-video component's service endpoints and the CS service name from the app factory
 * config bean for "com.nd.sdp.component.videolive" and caches them in static fields. Each getter
 * loads lazily: if its own field is still empty it calls init(), which re-reads every key at once.
 * A single load therefore fills all fields, and later getters for other keys return straight from
 * the cache. A value that was loaded once is never cleared, because init() only writes non-empty
 * values.
 */
package com.nd.sdp.live.host.core.base;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * 环境配置
 */

public class SmartLiveEnvironment {

    private static final String TAG = "SmartLiveEnvironment";
    /**
     * Each PROPERTY_* or VIDEO_* string is a config key, paired with the host field declared after
     * it. Host fields start as "" rather than null, so the getter's TextUtils.isEmpty check sees
     * them as not yet loaded.
     */
    private static String PROPERTY_LIVE_SERVER = "VIDEO_LIVE_SER_URL";
    private static String liveServerHost = "";
    private static String PROPERTY_LIVE_SECOND_SERVER = "VIDEO_LIVE_CORE_URL";
    private static String liveSecondServerHost = "";
    private static String PROPERTY_REPLAY_SERVER = "VIDEO_REPLAY_SER_URL";
    private static String replayServerHost = "";
    private static String PROPERTY_CHATROOM_SERVER = "VIDEO_CHATROOM_SER_URL";
    private static String chatroomUrlHost = "";

    private static String PROPERTY_SHARE_URL = "VIDEO_LIVE_SHARE_URL";
    private static String shareUrlHost = "";

    private static String VIDEO_CHARGE_SER_URL = "VIDEO_CHARGE_SER_URL";
    private static String chargeUrlHost = "";

    private static String PROPERTY_QUESTION_SERVER = "VIDEO_QUESTION_URL";
    private static String questionUrlHost = "";

    private static String PROPERTY_SHOP_SER_URL = "VIDEO_SHOP_SER_URL";
    private static String shopServerHost = "";

    private static String VIDEO_USER_CONSUME_SER_URL = "VIDEO_USER_CONSUME_SER_URL";
    private static String liveGiftOrderHost = "";
    private static String VIDEO_USER_PROFIT_SER_URL = "VIDEO_USER_PROFIT_SER_URL";
    private static String liveGiftProfitHost = "";

    private static String csServiceName;

    public static final String EVENT = "event";
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
    /**
     * Starts empty and is never assigned in this class.
     */
    public static String SDP_BIZ_TYPE_VALUE = "";

    public SmartLiveEnvironment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * When the config bean is null, no field changes, and the getters return whatever they already
     * hold. For an existing bean, each key is read with a null default and stored only when
     * non-empty. For example, if VIDEO_REPLAY_SER_URL is absent, replayServerHost keeps "". Each
     * later getReplayServerHost() call then runs this whole method again.
     */
    private static void init() {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.videolive");
        if (configBean != null) {
            String tempLiveServer = configBean.getProperty(PROPERTY_LIVE_SERVER, null);
            if (!StringUtils.isEmpty(tempLiveServer)) {
                liveServerHost = tempLiveServer;
            }

            String tempLiveSecondServer = configBean.getProperty(PROPERTY_LIVE_SECOND_SERVER, null);
            if (!StringUtils.isEmpty(tempLiveSecondServer)) {
                liveSecondServerHost = tempLiveSecondServer;
            }

            String tempReplayServer = configBean.getProperty(PROPERTY_REPLAY_SERVER, null);
            if (!StringUtils.isEmpty(tempReplayServer)) {
                replayServerHost = tempReplayServer;
            }

            String tempChatroomServer = configBean.getProperty(PROPERTY_CHATROOM_SERVER, null);
            if (!StringUtils.isEmpty(tempChatroomServer)) {
                chatroomUrlHost = tempChatroomServer;
            }

            String tempShareUrlHost = configBean.getProperty(PROPERTY_SHARE_URL, null);
            if (!StringUtils.isEmpty(tempShareUrlHost)) {
                shareUrlHost = tempShareUrlHost;
            }

            String tempChargeUrlHost = configBean.getProperty(VIDEO_CHARGE_SER_URL, null);
            if (!StringUtils.isEmpty(tempChargeUrlHost)) {
                chargeUrlHost = tempChargeUrlHost;
            }

            String tempQuestionUrlHost = configBean.getProperty(PROPERTY_QUESTION_SERVER, null);
            if (!StringUtils.isEmpty(tempQuestionUrlHost)) {
                questionUrlHost = tempQuestionUrlHost;
            }

            String tempShopUrlHost = configBean.getProperty(PROPERTY_SHOP_SER_URL, null);
            if (!StringUtils.isEmpty(tempShopUrlHost)) {
                shopServerHost = tempShopUrlHost;
            }

            String tempLiveGiftOrderHost = configBean.getProperty(VIDEO_USER_CONSUME_SER_URL, null);
            if (!StringUtils.isEmpty(tempLiveGiftOrderHost)) {
                liveGiftOrderHost = tempLiveGiftOrderHost;
            }

            String tempLiveGiftProfitHost = configBean.getProperty(VIDEO_USER_PROFIT_SER_URL, null);
            if (!StringUtils.isEmpty(tempLiveGiftProfitHost)) {
                liveGiftProfitHost = tempLiveGiftProfitHost;
            }

            // This key is read inline rather than through a constant. It is filled whenever any
            // getter loads the config.
            String tempCsServiceName = configBean.getProperty("CS_SERVICE_NAME", null);
            if (!StringUtils.isEmpty(tempCsServiceName)) {
                csServiceName = tempCsServiceName;
            }
        }
    }

    /**
     * Lazy-load pattern shared by every getter below. The first call with an empty field runs
     * init(), which also fills the other hosts. A key that stays unconfigured makes its getter
     * re-read the config on every call and return "".
     */
    public static String getLiveServerHost() {
        if (TextUtils.isEmpty(liveServerHost)) {
            init();
        }
        return liveServerHost;
    }

    public static String getLiveSecondServerHost() {
        if (TextUtils.isEmpty(liveSecondServerHost)) {
            init();
        }
        return liveSecondServerHost;
    }

    public static String getReplayServerHost() {
        if (TextUtils.isEmpty(replayServerHost)) {
            init();
        }
        return replayServerHost;
    }

    public static String getChatroomUrlHost() {
        if (TextUtils.isEmpty(chatroomUrlHost)) {
            init();
        }
        return chatroomUrlHost;
    }

    public static String getLiveShareHost() {
        if (TextUtils.isEmpty(shareUrlHost)) {
            init();
        }
        return shareUrlHost;
    }

    public static String getChargeServerHost() {
        if (TextUtils.isEmpty(chargeUrlHost)) {
            init();
        }
        return chargeUrlHost;
    }

    public static String getQuestionUrlHost() {
        if (TextUtils.isEmpty(questionUrlHost)) {
            init();
        }
        return questionUrlHost;
    }

    public static String getLiveShopServerHost() {
        if (TextUtils.isEmpty(shopServerHost)) {
            init();
        }
        return shopServerHost;
    }

    public static String getLiveGiftOrderServerHost() {
        if (TextUtils.isEmpty(liveGiftOrderHost)) {
            init();
        }
        return liveGiftOrderHost;
    }

    public static String getLiveGiftProfitServerHost() {
        if (TextUtils.isEmpty(liveGiftProfitHost)) {
            init();
        }
        return liveGiftProfitHost;
    }

    /**
     * Like the host getters, this triggers init() while the value is still empty. It stays null
     * when CS_SERVICE_NAME is not configured.
     */
    public static String getCsServiceName() {
        if (TextUtils.isEmpty(csServiceName)) {
            init();
        }
        return csServiceName;
    }
}
