package com.nd.sdp.ele.android.video.engine;

import android.view.ViewGroup;

import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

/**
 * A decoder the video player runs on: it opens an address, plays, pauses, seeks, tells its
 * position and length, and reports its events to the player through {@link OnEngineListener}.
 */
public abstract class AbsVideoEngine {

    /** The engine's events, as the player receives them. */
    public interface OnEngineListener {
        void onPrepared();

        void onPlayStart();

        void onBuffering(float percent);

        void onSeekComplete(long position);

        void onCompletion();

        void onError(ErrorInfo errorInfo);
    }

    protected OnEngineListener mListener;
    protected VideoState mState = VideoState.Idle;
    protected boolean mAudio;

    public void setOnEngineListener(OnEngineListener listener) {
        mListener = listener;
    }

    public VideoState getVideoState() {
        return mState;
    }

    public abstract EngineType getEngineType();

    /** The surface to draw on and the view holding it. */
    public abstract void onBindView(VideoView videoView, ViewGroup parent);

    /** Opens an address and prepares it; playing starts at {@code seekTo} milliseconds. */
    public abstract void open(String url, long seekTo);

    public abstract void play();

    public abstract void pause();

    public abstract void seekTo(long position);

    public abstract long getTime();

    /** The playback controller the plugins read the position from: the engine itself. */
    public AbsVideoEngine getVideoController() {
        return this;
    }

    public abstract long getLength();

    public abstract float getRate();

    public abstract void setRate(float rate);

    public abstract int getVolume();

    public abstract void setVolume(int volume);

    public abstract TrackState getTrackState();

    /** Stops and frees the decoder; the engine can open again afterwards. */
    public abstract void release();

    public abstract boolean isReleased();

    /** Whether the file plays as sound only (the content plugin shows its background then). */
    public void setAudio(boolean audio) {
        mAudio = audio;
    }

    public boolean isAudio() {
        return mAudio;
    }
}
