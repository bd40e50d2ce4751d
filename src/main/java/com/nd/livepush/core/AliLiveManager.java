/*
 * Provides the live-push manager for this module: it holds one live session and forwards each
 * preview, push, watermark and camera command to that session's capture assembler. preInit stores
 * the Android context and must run before buildSession and startPreview, which both use it.
 * buildSession attaches only the first session it builds. Every control method then walks the
 * session map from the base class, skipping null sessions and null assemblers, so commands issued
 * before a session is attached do nothing.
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
import com.nd.sdp.livepush.common.utils.DebugUtils;

import java.util.Map;

public class AliLiveManager extends VideoLiveManager<AliLiveSession, VideoLivePushConfigurationImp> {

    public AliLiveManager() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only makes the
        // constructor refer to that class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void preInit(Context context, PreInitListener listener) {
        // Stored in the inherited context field, which buildSession passes to the new session and
        // startPreview passes to the assembler's init.
        AliLiveManager.this.context = context;

        // Success is reported at once, with no checks and no asynchronous work, so the listener
        // fires before preInit returns.
        listener.onSuccess();

    }

    @Override
    public void buildSession(VideoLivePushConfigurationImp pushConfig) {
        String sessionName = pushConfig.getName();

        // newInstance substitutes a default configuration only when pushConfig is null;
        // sessionName comes straight from the config and is used as the map key.
        AliLiveSession session = AliLiveSession.newInstance(context, sessionName, pushConfig);

        // 一般只需要一路直播，发现多路直播，直接使用第一路，其余忽略
        if (getLiveSessionList().size() == 0) {
            try {
                // A BaseError from attachSession is printed and swallowed, so the caller gets no
                // signal that the session was not attached.
                attachSession(sessionName, session);
            } catch (BaseError baseError) {
                baseError.printStackTrace();
            }
        } else {
            // The session built above is dropped here and never attached, so all later commands
            // reach only the first session.
            DebugUtils.get().loges(getClass().getSimpleName(), "阿里直播已经有一路直播");
        }

    }

    @Override
    public AliLiveSession getLiveSession(String sessionName) {
        // Plain map lookup; returns null when no session with that name was attached.
        return getLiveSessionList().get(sessionName);
    }

    @Override
    public void startPreview(ViewGroup container) throws BaseError {
        //我们只支持了一路直播

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                // Each call runs init with the stored context before startPreview, so the
                // assembler is initialized before it shows a preview even if it was never set up.
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    tempAssembler.init(context);
                    tempAssembler.startPreview();
                }
            }
        }
    }

    @Override
    public void stopPreview() throws BaseError {

        // Same walk as startPreview but without init; a BaseError from one assembler ends the loop
        // and skips any later sessions.
        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    tempAssembler.stopPreview();
                }
            }
        }
    }

    @Override
    public void startPush() throws BaseError {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    // Only startPush passes the context on; the other push commands take no
                    // arguments.
                    tempAssembler.startPush(context);
                }
            }
        }
    }

    @Override
    public void stopPush() throws BaseError {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    tempAssembler.stopPush();
                }
            }
        }
    }

    @Override
    public void pausePush() throws BaseError {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    // Pause and resume are forwarded as they are; how a pause differs from a stop
                    // is left to the assembler.
                    tempAssembler.pausePush();
                }
            }
        }
    }

    @Override
    public void resumePush() throws BaseError {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    tempAssembler.resumePush();
                }
            }
        }
    }

    @Override
    @Deprecated
    public void showWaterMark() {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    // The deprecated watermark calls forward to the assembler's showWaterMask and
                    // hideWaterMask methods.
                    tempAssembler.showWaterMask();
                }
            }
        }

    }

    @Override
    @Deprecated
    public void hideWaterMark() {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    tempAssembler.hideWaterMask();
                }
            }
        }
    }

    @Override
    public void switchCamera() {

        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    tempAssembler.switchCamera();
                }
            }
        }

    }

    @Override
    public void orientationCamera(int p) {
        for (Map.Entry<String, AliLiveSession> sessionEntry : getLiveSessionList().entrySet()) {
            VideoLiveSession session = sessionEntry.getValue();
            if (session != null) {
                VideoLiveCaptureAssembler tempAssembler = session.getInnerCaptureAssembler();

                if (tempAssembler != null) {
                    // p is passed through unchanged; this manager neither checks nor maps it.
                    tempAssembler.orientationCamera(p);
                }
            }
        }
    }

}
