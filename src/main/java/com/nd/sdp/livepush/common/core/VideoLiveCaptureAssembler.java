package com.nd.sdp.livepush.common.core;

import android.content.Context;

import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.event.OnVideoLiveNetworkListener;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.sdp.livepush.common.execption.BaseError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Joins camera, microphone, encoder and pusher of one engine for one session. Subclasses drive the
 * engine and report to the listener lists kept here.
 */
public abstract class VideoLiveCaptureAssembler<C extends VideoLivePushConfiguration> {
    protected Context context;
    protected C pushConfig;
    protected VideoLiveDisplay videoLiveDisplay;
    protected final List<OnLivePushInfoListener> mInfoListeners = new CopyOnWriteArrayList<>();
    protected final List<OnLivePushErrorListener> mErrorListeners = new CopyOnWriteArrayList<>();
    protected final List<OnDeviceInfoListener> mDeviceListeners = new CopyOnWriteArrayList<>();
    protected final List<OnVideoLiveNetworkListener> mNetworkListeners = new CopyOnWriteArrayList<>();
    protected final List<IStatisticsListener> mStatisticsListeners = new CopyOnWriteArrayList<>();
    protected final List<ISnapshotListener> mSnapshotListeners = new CopyOnWriteArrayList<>();

    public VideoLiveCaptureAssembler(Context context, C pushConfig) {
        this.context = context;
        this.pushConfig = pushConfig;
    }

    public C getPushConfig() {
        return pushConfig;
    }

    /** Replaces the settings; engines read them again on the next start or switch. */
    public void setPushConfig(C pushConfig) {
        this.pushConfig = pushConfig;
    }

    public abstract void preInit(Context context);

    public abstract void init(Context context);

    public abstract void reset();

    public abstract void destroy();

    public abstract void onNetWorkChange(Object netWorkInfo);

    public abstract void startPreview() throws BaseError;

    public abstract void stopPreview();

    public abstract void startPush(Context ctx) throws BaseError;

    public abstract void stopPush() throws BaseError;

    public abstract void pausePush() throws BaseError;

    public abstract void resumePush() throws BaseError;

    public abstract void showWaterMask();

    public abstract void hideWaterMask();

    public abstract void switchCamera();

    public abstract void orientationCamera(int director);

    public abstract VideoLiveDisplay getVideoLiveDisplay();

    public List<OnLivePushInfoListener> getInfoListeners() {
        return mInfoListeners;
    }

    public List<OnLivePushErrorListener> getErrorListeners() {
        return mErrorListeners;
    }

    public List<OnDeviceInfoListener> getDeviceListeners() {
        return mDeviceListeners;
    }

    public List<OnVideoLiveNetworkListener> getNetworkListeners() {
        return mNetworkListeners;
    }

    public List<IStatisticsListener> getStatisticsListeners() {
        return mStatisticsListeners;
    }

    public List<ISnapshotListener> getSnapshotListeners() {
        return mSnapshotListeners;
    }
}
