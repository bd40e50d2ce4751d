/*
 * Keeps the host addresses for live, chat room, replay, share and charge requests as static fields
 * with built-in defaults, plus the value of the sdp-biz-type header. setBaseURL looks up the
 * service configuration for a component id and overwrites each host whose property is non-empty,
 * leaving the rest unchanged. The getters return whatever is current, so callers that run before
 * setBaseURL see the defaults.
 */
package com.nd.sdp.livepush.core.base.model;

import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.language.StringUtils;

public class SmartLivePushEnvironment {


    private static final String TAG = "SmartLivePushEnvironment";

    // 视云服务器地址的属性值
    private static String PROPERTY_LIVE_SERVER="VIDEO_LIVE_SER_URL";
    // 直播的服务器域名
    private static String liveServerHost= "http://im-broadcasts.debug.platform.example".trim();

    // 视云聊天室与福利券服务器地址的属性值
    private static String PROPERTY_CHATROOM_SERVER="VIDEO_CHATROOM_SER_URL";

    // 视云直播回播服务器地址的属性值
    private static String PROPERTY_REPLAY_SERVER="VIDEO_REPLAY_SER_URL";

    // 视云直播分享网址的属性值
    private static String PROPERTY_SHARE_URL="VIDEO_LIVE_SHARE_URL";

    //视云聊天室的地址
    private static String chatroomUrlHost="";

    // 视云直播分享网址
    private static String shareUrlHost="https://im-replay.platform.example/v0.1";

    // 视云直播回播地址
    private static String replayServerHost="http://im-replay.debug.platform.example/v0.1";

    //支付相关地址
    private static String PROPERTY_CHARGE_SERVER="VIDEO_CHARGE_SER_URL";
    private static String chargeServerHost="https://broadcast-charge.platform.example/";

    //sdp-biz-type 请求头的值
    public static String SDP_BIZ_TYPE_VALUE = "";
    /**
     * Header name paired with SDP_BIZ_TYPE_VALUE; RxDao adds it only when that value is non-empty,
     * and also uses the value in its token preferences name.
     */
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";

    public static String getChargeServerHost() {
        return chargeServerHost;
    }

    public static String getReplayServerHost() {
        return replayServerHost;
    }

    public static final String EVENT = "event";

    public static String getLiveShareHost() {
        return shareUrlHost;
    }
    // 获取聊天室服务器地址
    public static String getChatroomUrlHost() {
        // Empty until setBaseURL finds a chat room address, since there is no default host.
        return chatroomUrlHost;
    }

    /**
     * Each of the five properties replaces its host only when present and non-empty, so a partial
     * configuration keeps the defaults for the rest. Later calls overwrite values set by earlier
     * ones.
     */
    public static void setBaseURL(String cmpID) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean config = configManager.getServiceBean(cmpID);

            if (config != null) {
                String tempLiveServer = config.getProperty(PROPERTY_LIVE_SERVER, null);
                if (!StringUtils.isEmpty(tempLiveServer)) {
                    liveServerHost = tempLiveServer;
                }
                String tempChatroomServer = config.getProperty(PROPERTY_CHATROOM_SERVER, null);
                if (!StringUtils.isEmpty(tempChatroomServer)) {
                    chatroomUrlHost = tempChatroomServer;
                }
                String tempReplayServer = config.getProperty(PROPERTY_REPLAY_SERVER, null);
                if (!StringUtils.isEmpty(tempReplayServer)) {
                    replayServerHost = tempReplayServer;
                }
                String tempShareUrlHost = config.getProperty(PROPERTY_SHARE_URL, null);
                if (!StringUtils.isEmpty(tempShareUrlHost)) {
                    shareUrlHost = tempShareUrlHost;
                }
                String tempChargeServerHost = config.getProperty(PROPERTY_CHARGE_SERVER, null);
                if (!StringUtils.isEmpty(tempChargeServerHost)) {
                    chargeServerHost = tempChargeServerHost;
                }

            } else {
                // A missing bean or config manager leaves every host unchanged; the problem is
                // only logged.
                ApkLogger.get().loges(TAG, "getServiceBean return null");
            }
        } else {
            ApkLogger.get().loges(TAG, "setBaseURL configManager is null");
        }

        // Logs the live host in effect whether or not configuration was found.
        ApkLogger.get().logd(TAG, "liveServer : " + liveServerHost);

    }


    /**
     * 获取直播服务器地址
     *
     * @return 直播服务器地址
     */
    public static String getLiveServerHost() {
        // RxDao builds its login address from this, so it reflects configuration only if
        // setBaseURL ran first.
        return liveServerHost;
    }

}
