package com.nd.sdp.live.impl.play.widget.remindview;

/**
 * The states the play screen tells the viewer about (its remind overlay) and that the player's
 * presenter acts on (charging runs while playing).
 */
public enum Style {
    NONE,
    PLAY,
    PAUSE,
    PLAY_FAIL,
    LOAD_FAIL,
    NO_NET,
    NET_IS_MOBILE,
    SWITCH_LINE,
    LIVE_PRE,
    LIVE_LOADING,
    LIVE_LOADING_IN_ZHUBO,
    LIVE_PAUSE,
    LIVE_CLOSED,
    LIVE_NET_CHAINGE2TRAFFIC,
    LIVE_NET_RETRY,
    NO_MY_WATCH_LIMIT,
    MONITOR_TYPE_NET,
    REPLAY_PAUSE,
    REPLAY_CLOSED
}
