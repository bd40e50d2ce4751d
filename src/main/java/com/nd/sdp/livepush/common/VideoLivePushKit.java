package com.nd.sdp.livepush.common;

import android.content.Context;

import com.nd.sdp.livepush.common.capturer.VideoLiveResourceStream;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.VideoLiveManager;
import com.nd.sdp.livepush.common.core.VideoLiveSession;
import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.event.OnVideoLiveNetworkListener;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.sdp.livepush.common.utils.DebugUtils;

import java.util.List;

/**
 * Entry of the live push: one kit per engine. initKit, then attachSession with the settings (this
 * builds the session and starts the preview in the settings' container), then startPush/stopPush.
 * Listeners added to the kit are handed to every session's assembler.
 */
public abstract class VideoLivePushKit<M extends VideoLiveManager, C extends VideoLivePushConfiguration> {
    private static final String TAG = "VideoLivePushKit";
    private M videoLiveManager;
    protected Context context;

    public abstract M buildVideoLiveManager();

    public abstract void destroyKit();

    public abstract String sdkVersion();

    public abstract void configResourceLive(VideoLiveResourceStream resourceStream);

    public abstract void startPush();

    public abstract void stopPush();

    public abstract void pausePush();

    public abstract void resumePush();

    public M getVideoLiveManager() {
        return videoLiveManager;
    }

    /** Builds the engine's manager and pre-initialises it. */
    public void initKit(Context context) {
        this.context = context;
        videoLiveManager = buildVideoLiveManager();
        videoLiveManager.preInit(context, new VideoLiveManager.PreInitListener() {
            @Override
            public void onSuccess() {
                DebugUtils.get().logd(TAG, "preInit ok");
            }

            @Override
            public void onFail(BaseError error) {
                DebugUtils.get().loges(TAG, "preInit failed: " + error.getMessage());
            }
        });
    }

    /** Builds the session of these settings and shows its preview. */
    @SuppressWarnings("unchecked")
    public void attachSession(C config) {
        videoLiveManager.buildSession(config);
        try {
            videoLiveManager.startPreview(config.getContainer());
        } catch (BaseError baseError) {
            DebugUtils.get().loges(TAG, "startPreview: " + baseError.getMessage());
        }
    }

    /** Gives the session of the same name the new settings (camera face, resolution ...). */
    @SuppressWarnings("unchecked")
    public void updateSessionConfig(C config) {
        if (videoLiveManager == null || config == null) {
            return;
        }
        VideoLiveSession session = videoLiveManager.getLiveSession(config.getName());
        if (session != null) {
            session.updateConfig(config);
        }
    }

    public void switchCamera() {
        if (videoLiveManager != null) {
            videoLiveManager.switchCamera();
        }
    }

    public void addPushInfoListener(OnLivePushInfoListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            if (!a.getInfoListeners().contains(listener)) {
                a.getInfoListeners().add(listener);
            }
        }
    }

    public void removePushInfoListener(OnLivePushInfoListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            a.getInfoListeners().remove(listener);
        }
    }

    public void addPushErrorListener(OnLivePushErrorListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            if (!a.getErrorListeners().contains(listener)) {
                a.getErrorListeners().add(listener);
            }
        }
    }

    public void removePushErrorListener(OnLivePushErrorListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            a.getErrorListeners().remove(listener);
        }
    }

    public void addDeviceInfoListener(OnDeviceInfoListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            if (!a.getDeviceListeners().contains(listener)) {
                a.getDeviceListeners().add(listener);
            }
        }
    }

    public void removeDeviceInfoListener(OnDeviceInfoListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            a.getDeviceListeners().remove(listener);
        }
    }

    public void addNetworkListener(OnVideoLiveNetworkListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            if (!a.getNetworkListeners().contains(listener)) {
                a.getNetworkListeners().add(listener);
            }
        }
    }

    public void removeNetworkListener(OnVideoLiveNetworkListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            a.getNetworkListeners().remove(listener);
        }
    }

    public void addStatisticsListener(IStatisticsListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            if (!a.getStatisticsListeners().contains(listener)) {
                a.getStatisticsListeners().add(listener);
            }
        }
    }

    public void removeStatisticsListener(IStatisticsListener listener) {
        for (VideoLiveCaptureAssembler a : assemblers()) {
            a.getStatisticsListeners().remove(listener);
        }
    }

    private List<VideoLiveCaptureAssembler> assemblers() {
        List<VideoLiveCaptureAssembler> list = new java.util.ArrayList<>();
        if (videoLiveManager == null) {
            return list;
        }
        for (Object s : videoLiveManager.getLiveSessionList().values()) {
            if (s != null && ((VideoLiveSession) s).getInnerCaptureAssembler() != null) {
                list.add(((VideoLiveSession) s).getInnerCaptureAssembler());
            }
        }
        return list;
    }
}
