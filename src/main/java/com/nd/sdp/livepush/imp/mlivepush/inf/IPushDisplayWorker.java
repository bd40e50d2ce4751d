/*
 * Commands to the display fragment: create, start on a camera, stop, takeover, camera switch.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

/**
 * LivePushDisplayFragment协助工作者外部接口
 */
public interface IPushDisplayWorker {

    void doCreate();

    void doStartPush(int cameraId);

    void doStopPush();

    void doTakeOverPush();

    void doSwitchCamera();
}
