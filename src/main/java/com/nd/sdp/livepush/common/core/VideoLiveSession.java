package com.nd.sdp.livepush.common.core;

import android.content.Context;

import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;

/**
 * One named push: its settings, its capture assembler and (optionally) its server controller.
 */
public abstract class VideoLiveSession<C extends VideoLivePushConfiguration, A extends VideoLiveCaptureAssembler<C>, S extends VideoLiveServerController> {
    protected final Context context;
    protected final String sessionName;
    protected C config;
    private final A captureAssembler;
    private final S serverController;

    public VideoLiveSession(Context context, String sessionName, C config) {
        this.context = context;
        this.sessionName = sessionName;
        this.config = config;
        init(context);
        this.serverController = buildServerController();
        this.captureAssembler = buildCaptureAssembler(context, config);
    }

    protected abstract void init(Context context);

    protected abstract S buildServerController();

    protected abstract A buildCaptureAssembler(Context context, C config);

    public String getSessionName() {
        return sessionName;
    }

    public C getConfig() {
        return config;
    }

    /** Replaces the settings of the session and of its assembler. */
    public void updateConfig(C config) {
        this.config = config;
        if (captureAssembler != null) {
            captureAssembler.setPushConfig(config);
        }
    }

    public A getInnerCaptureAssembler() {
        return captureAssembler;
    }

    public S getServerController() {
        return serverController;
    }
}
