package com.nd.sdp.livepush.common.core;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.execption.BaseError;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the push sessions of one engine by name and drives them.
 */
public abstract class VideoLiveManager<S extends VideoLiveSession<C, ?, ?>, C extends VideoLivePushConfiguration> {
    protected Context context;
    private final Map<String, S> liveSessionList = new LinkedHashMap<>();

    /** Result of preInit. */
    public interface PreInitListener {
        void onSuccess();

        void onFail(BaseError error);
    }

    public abstract void preInit(Context context, PreInitListener listener);

    public abstract void buildSession(C pushConfig);

    public abstract S getLiveSession(String sessionName);

    public abstract void startPreview(ViewGroup container) throws BaseError;

    public abstract void stopPreview() throws BaseError;

    public abstract void startPush() throws BaseError;

    public abstract void stopPush() throws BaseError;

    public abstract void pausePush() throws BaseError;

    public abstract void resumePush() throws BaseError;

    public abstract void showWaterMark();

    public abstract void hideWaterMark();

    public abstract void switchCamera();

    public abstract void orientationCamera(int p);

    public Map<String, S> getLiveSessionList() {
        return liveSessionList;
    }

    /** Adds a session under its name; a name already in use is an error. */
    public void attachSession(String sessionName, S session) throws BaseError {
        if (session == null) {
            throw new BaseError("attachSession: session is null");
        }
        if (liveSessionList.containsKey(sessionName)) {
            throw new BaseError("attachSession: session " + sessionName + " exists");
        }
        liveSessionList.put(sessionName, session);
    }

    public void detachSession(String sessionName) {
        liveSessionList.remove(sessionName);
    }

    /** Stops the pushes, releases every assembler and forgets the sessions. */
    public void destroy() throws BaseError {
        for (S session : liveSessionList.values()) {
            if (session != null && session.getInnerCaptureAssembler() != null) {
                session.getInnerCaptureAssembler().destroy();
            }
        }
        liveSessionList.clear();
    }
}
