/*
 * Calls the main screen makes on the interaction layer: stop-push dialog, background push and
 * debug timer ticks, live-state changes, a debug status query and control messages by id.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

/**
 * LiveInteractionFragment协助工作者外部接口
 */

public interface IPushInteractionWorker {

    void openStopPushDialog();

    void onBgPushStart(boolean enabled);

    void onBgPushProcess(long timerProcess);

    void onBgPushStop();

    void changeLiveStateStart();

    void changeLiveStateStop();

    void changeLiveStatePause();

    void changeLiveStateResume();

    void onBgDebugStart();

    void onBgDebugProcess(long timerProcess);

    void onBgDebugFinish();

    boolean isDebugStatus();

    void sendCtlMessage(String messageId);
}
