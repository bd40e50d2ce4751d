/*
 * Defines string constants for the live-stream connection component: event names for component
 * loading, connect requests, joining and leaving a channel, and publishing a view. It also defines
 * parameter keys for a join, each marked required and sharing the ilc_join_channel_ prefix. The
 * constructor only names ImAppFix inside a branch that never runs, so the class holds no state and
 * does nothing at runtime.
 */
package com.torsavio.rtc;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RTCConstants {
    /**
     * 观众端组件开始加载
     */
    public static final String RTC_AUDIENCE_JUST_LOAD_COMPONNET = "rtc_audience_just_load_component";

    /**
     * 申请连麦组件卸载
     */
    public static final String ILC_DIS_APPLAY_CONNECT = "ilc_dis_applay_connect";

    /**
     * 申请连麦
     */
    public static final String ILC_APPLAY_CONNECT = "ilc_applay_connect";

    /**
     * Keys for the parameters of this join event follow below, each marked required, so a join
     * should carry every one of them.
     */
    public static final String ILC_JOIN_CHANNEL = "ilc_join_channel";

    /**
     * Its value differs from ILC_JOIN_CHANNEL only by the _callback suffix, so the two names must
     * not be swapped.
     */
    public static final String ILC_JOIN_CHANNEL_CALLBACK = "ilc_join_channel_callback";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_NONCE = "ilc_join_channel_nonce";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_TIMESTAMP = "ilc_join_channel_timestamp";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_GSLB = "ilc_join_channel_gslb";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_TOKEN = "ilc_join_channel_token";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_CID = "ilc_join_channel_cid";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_USER_ID = "ilc_join_channel_user_id";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_APP_ID = "ilc_join_channel_app_id";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_BID = "ilc_join_channel_bid";

    /**
     * required
     */
    public static final String ILC_JOIN_CHANNEL_COMPERE_ID = "ilc_join_channel_compere_id";



    public static final String ILC_LEAVE_CHANNEL = "ilc_leave_channel";

    /**
     * 发布view
     */
    public static final String ILC_TOUCH_VIEW = "ilc_touch_view";

    public RTCConstants() {
        // The condition unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
