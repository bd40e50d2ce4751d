/*
 * Contract for live charging: start and stop a charging poll, drop its subscription, and sign out
 * of the seat, keyed by bid and hid.
 */
package com.nd.sdp.live.core.play.monitor;

public interface ILiveStatusMonitor {
    // 开始计费、
    void startChargeTimer(String bid, String hid,long type);

    // 结束计费
    void stopChargeTimer(String bid, String hid,long type);

    // 销毁订阅
    void destroyChargingSubscription();

    //坐席注销
    void liveSeatOut(String bid, String hid);
}
