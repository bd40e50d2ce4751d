/*
 * Contract for replay watch tracking: start a session, send a heartbeat with the watch position,
 * stop, and report the final watch time.
 */
package com.nd.sdp.live.core.play.monitor;

public interface IReplayStatusMonitor {
    // 回看心跳，上报当前观看时长
    void maintainWatchReplayTimer(String replayId, String hid);

    // 开始观看回看，获取回看心跳信息
    void startWatchReplayTimer(String replayId);

    // 停止观看回看
    void stopWatchHeartBeatTimer(String replayId, String hid);

    //终止回看时执行，上报观看时长
    void endWatchHeartBeatTimer(String replayId, String hid);
}
