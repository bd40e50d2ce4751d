/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public class AlivcLivePushStatsInfo {
    int videoPacketsInUploadBuffer;
    long totalSizeOfUploadedPackets;

    public int getVideoPacketsInUploadBuffer() {
        return videoPacketsInUploadBuffer;
    }

    public long getTotalSizeOfUploadedPackets() {
        return totalSizeOfUploadedPackets;
    }
}
