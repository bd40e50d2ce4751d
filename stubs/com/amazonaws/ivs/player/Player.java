package com.amazonaws.ivs.player;

import android.net.Uri;
import android.view.Surface;

/**
 * Stand-in for the Amazon IVS player SDK's player (its aar is not served on Maven Central): the
 * members the project's player code calls, its states and listener.
 */
public abstract class Player {

    public enum State {
        IDLE,
        READY,
        BUFFERING,
        PLAYING,
        ENDED
    }

    public abstract void load(Uri uri);

    public abstract void play();

    public abstract void pause();

    public abstract void seekTo(long position);

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract void setPlaybackRate(float rate);

    public abstract void setSurface(Surface surface);

    public abstract void addListener(Listener listener);

    public abstract void removeListener(Listener listener);

    public abstract void release();

    /** Hears the player. */
    public abstract static class Listener {

        public abstract void onStateChanged(State state);

        public abstract void onError(PlayerException exception);

        public abstract void onDurationChanged(long durationMs);

        public abstract void onVideoSizeChanged(int width, int height);

        public abstract void onRebuffering();

        public abstract void onSeekCompleted(long position);

        public abstract void onQualityChanged(Quality quality);

        public abstract void onCue(Cue cue);
    }
}
