/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000;
    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    private boolean autoFocus;
    private int targetVideoBitrate = 800;
    private int minVideoBitrate = 200;
    private int initialVideoBitrate = 800;

    public AlivcPreviewOrientationEnum getPreviewOrientation() { return previewOrientation; }
    public void setPreviewOrientation(AlivcPreviewOrientationEnum v) { previewOrientation = v; }
    public AlivcResolutionEnum getResolution() { return resolution; }
    public void setResolution(AlivcResolutionEnum v) { resolution = v; }
    public AlivcLivePushCameraTypeEnum getCameraType() { return cameraType; }
    public void setCameraType(AlivcLivePushCameraTypeEnum v) { cameraType = v; }
    public AlivcFpsEnum getFps() { return fps; }
    public void setFps(AlivcFpsEnum v) { fps = v; }
    public AlivcPreviewDisplayMode getPreviewDisplayMode() { return previewDisplayMode; }
    public void setPreviewDisplayMode(AlivcPreviewDisplayMode v) { previewDisplayMode = v; }
    public AlivcAudioSampleRateEnum getAudioSamepleRate() { return audioSampleRate; }
    public void setAudioSamepleRate(AlivcAudioSampleRateEnum v) { audioSampleRate = v; }
    public int getConnectRetryCount() { return connectRetryCount; }
    public void setConnectRetryCount(int v) { connectRetryCount = v; }
    public int getConnectRetryInterval() { return connectRetryInterval; }
    public void setConnectRetryInterval(int v) { connectRetryInterval = v; }
    public boolean isAutoFocus() { return autoFocus; }
    public void setAutoFocus(boolean v) { autoFocus = v; }
    public int getTargetVideoBitrate() { return targetVideoBitrate; }
    public void setTargetVideoBitrate(int v) { targetVideoBitrate = v; }
    public int getMinVideoBitrate() { return minVideoBitrate; }
    public void setMinVideoBitrate(int v) { minVideoBitrate = v; }
    public int getInitialVideoBitrate() { return initialVideoBitrate; }
    public void setInitialVideoBitrate(int v) { initialVideoBitrate = v; }
}
