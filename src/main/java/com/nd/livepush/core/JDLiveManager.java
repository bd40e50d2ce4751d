/*
 * Drives every attached live-push session as a group. preInit stores the Android context, and
 * buildSession creates a session from a configuration and attaches it only while none is attached.
 * Each control call (preview, push, pause, resume, watermark, camera) walks the inherited session
 * map and forwards the call to that session's capture assembler, silently skipping null sessions
 * and null assemblers. The stored context is handed on to sessions and assemblers, so preInit has
 * to run before buildSession, startPreview and startPush.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.VideoLiveManager;
import com.nd.sdp.livepush.common.core.VideoLiveSession;
import com.nd.sdp.livepush.common.execption.BaseError;

import java.util.Map;

/**
 * The context field and the session map read through getLiveSessionList come from the base
 * VideoLiveManager, typed here to JDLiveSession and VideoLivePushConfigurationImp.
 */
public class JDLiveManager extends VideoLiveManager<JDLiveSession, VideoLivePushConfigurationImp> {
    public JDLiveManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void preInit(Context context, PreInitListener initListener) {
        // Must run first: buildSession, startPreview and startPush pass this context on to
        // sessions and assemblers.
        this.context = context;
        // Success is reported at once, on the calling thread, with no other setup; initListener
        // must not be null.
        initListener.onSuccess();
    }

    @Override
    public void buildSession(VideoLivePushConfigurationImp configuration) {
        // configuration must be non-null, because its name is read here before newInstance could
        // substitute a default configuration; the same name is then passed to attachSession.
        String sessionName = configuration.getName();
        JDLiveSession session = JDLiveSession.newInstance(context, sessionName, configuration);
        // At most one session is attached by this method: when the map already holds one, the
        // session just built is not attached, and nothing reports that.
        if (getLiveSessionList().size() == 0) {
            try {
                attachSession(sessionName, session);
            } catch (BaseError baseError) {
                // An attach failure is only printed, so the caller gets no exception and cannot
                // tell it apart from success.
                baseError.printStackTrace();
            }
        }
    }

    @Override
    public JDLiveSession getLiveSession(String sessionName) {
        // Looks the name up in the session map; a name with no entry gives null.
        return getLiveSessionList().get(sessionName);
    }

    @Override
    public void startPreview(ViewGroup container) throws BaseError {
        // Sessions are handled in map iteration order. An exception from any assembler leaves the
        // loop, so the sessions after it are not started.
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler tempAssembler = captureSession.getInnerCaptureAssembler();
                if (tempAssembler != null) {
                    // init is called with the stored context right before startPreview on every
                    // startPreview call, not only the first one.
                    tempAssembler.init(context);
                    tempAssembler.startPreview();
                }
            }
        }
    }

    @Override
    public void stopPreview() throws BaseError {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler tempAssembler = captureSession.getInnerCaptureAssembler();
                if (tempAssembler != null) {
                    // Unlike startPreview, nothing is called before stopPreview, and no context is
                    // passed.
                    tempAssembler.stopPreview();
                }
            }
        }
    }

    @Override
    public void startPush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    // startPush passes the stored context, while stopPush, pausePush and
                    // resumePush below take none.
                    captureAssembler.startPush(context);
                }
            }
        }
    }

    @Override
    public void stopPush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.stopPush();
                }
            }
        }
    }

    @Override
    public void pausePush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.pausePush();
                }
            }
        }
    }

    @Override
    public void resumePush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.resumePush();
                }
            }
        }
    }

    /**
     * Forwards to showWaterMask on each assembler and, unlike the push calls, declares no
     * BaseError.
     */
    @Override
    @Deprecated
    public void showWaterMark() {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.showWaterMask();
                }
            }
        }
    }

    @Override
    @Deprecated
    public void hideWaterMark() {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.hideWaterMask();
                }
            }
        }
    }

    @Override
    public void switchCamera() {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.switchCamera();
                }
            }
        }
    }

    @Override
    public void orientationCamera(final int orientation) {
        for (Map.Entry<String, JDLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession captureSession = sessionEntry.getValue();
            if (captureSession != null) {
                VideoLiveCaptureAssembler captureAssembler = captureSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    // The orientation value reaches each assembler unchanged; no range check is
                    // made here.
                    captureAssembler.orientationCamera(orientation);
                }
            }
        }
    }
}
