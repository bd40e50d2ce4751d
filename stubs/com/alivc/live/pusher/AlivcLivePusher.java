/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

/**
 * Pusher stand-in: keeps the preview/push state and reports each state change to the info
 * listener at once, as the SDK does from its own threads.
 */
public class AlivcLivePusher {
    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushLogLevel logLevel = AlivcLivePushLogLevel.AlivcLivePushLogLevelError;
    private AlivcPreviewOrientationEnum previewOrientation;
    private boolean previewing;
    private boolean pushing;
    private boolean autoFocus;
    private boolean previewMirror;
    private boolean pushMirror;
    private String pushUrl;
    private final AlivcLivePushStatsInfo statsInfo = new AlivcLivePushStatsInfo();

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        this.config = config;
        this.previewOrientation = config.getPreviewOrientation();
    }

    public void destroy() {
        pushing = false;
        previewing = false;
        config = null;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener l) { infoListener = l; }

    public void setLivePushErrorListener(AlivcLivePushErrorListener l) { errorListener = l; }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener l) { networkListener = l; }

    public void startPreview(SurfaceView view) {
        checkInit();
        previewing = true;
        if (infoListener != null) {
            infoListener.onPreviewStarted(this);
            infoListener.onFirstFramePreviewed(this);
        }
    }

    public void stopPreview() {
        previewing = false;
        if (infoListener != null) {
            infoListener.onPreviewStoped(this);
        }
    }

    public void startPush(String url) {
        checkInit();
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("push url is empty");
        }
        pushUrl = url;
        pushing = true;
        if (infoListener != null) {
            infoListener.onPushStarted(this);
            infoListener.onFirstAVFramePushed(this);
        }
    }

    public void stopPush() {
        pushing = false;
        if (infoListener != null) {
            infoListener.onPushStoped(this);
        }
    }

    public boolean isPushing() { return pushing; }

    public boolean isPreviewing() { return previewing; }

    public String getPushUrl() { return pushUrl; }

    public void switchCamera() {
        checkInit();
        config.setCameraType(config.getCameraType() == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) { previewOrientation = orientation; }

    public AlivcPreviewOrientationEnum getPreviewOrientation() { return previewOrientation; }

    public void setAutoFocus(boolean v) { autoFocus = v; }

    public void setPreviewMirror(boolean v) { previewMirror = v; }

    public void setPushMirror(boolean v) { pushMirror = v; }

    public void setLogLevel(AlivcLivePushLogLevel level) { logLevel = level; }

    public void showDebugView(Context context) {
    }

    public AlivcLivePushStatsInfo getLivePushStatsInfo() { return statsInfo; }

    /** No camera frames here: the listener receives no bitmap (null). */
    public void snapshot(int count, int interval, AlivcSnapshotListener listener) {
        if (listener != null) {
            listener.onSnapshot((Bitmap) null);
        }
    }

    private void checkInit() {
        if (config == null) {
            throw new IllegalStateException("AlivcLivePusher not initialised");
        }
    }
}
