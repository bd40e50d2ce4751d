/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public interface AlivcLivePushInfoListener {
    void onPreviewStarted(AlivcLivePusher pusher);

    void onPreviewStoped(AlivcLivePusher pusher);

    void onPushStarted(AlivcLivePusher pusher);

    void onFirstAVFramePushed(AlivcLivePusher pusher);

    void onPushPauesed(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStoped(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onFirstFramePreviewed(AlivcLivePusher pusher);

    void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter);

    void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate);

    void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps);
}
