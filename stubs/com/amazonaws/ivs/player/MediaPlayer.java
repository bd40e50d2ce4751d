package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Amazon IVS player SDK's media player (its aar is not served on Maven Central;
 * it decodes natively). It renders nothing: play opens the loaded address (http) and reads the
 * stream's first bytes; when the address answers the listeners hear READY then PLAYING (on the
 * main thread), otherwise an error.
 */
public class MediaPlayer extends Player {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Uri uri;
    private volatile State state = State.IDLE;

    public MediaPlayer(Context context) {
    }

    @Override
    public void load(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void play() {
        if (state == State.READY) {
            setState(State.PLAYING);
            return;
        }
        final Uri u = uri;
        new Thread(() -> {
            String failure = open(u);
            main.post(() -> {
                if (failure != null) {
                    for (Listener l : listeners) {
                        l.onError(new PlayerException(failure));
                    }
                    return;
                }
                setState(State.READY);
                setState(State.PLAYING);
            });
        }, "ivs-player-stand-in").start();
    }

    private static String open(Uri u) {
        if (u == null) {
            return "nothing loaded";
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(u.toString()).openConnection();
            if (c.getResponseCode() != 200) {
                return "stream answered " + c.getResponseCode();
            }
            try (InputStream in = c.getInputStream()) {
                return in.read(new byte[1024]) < 0 ? "empty stream" : null;
            }
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    private void setState(State s) {
        state = s;
        for (Listener l : listeners) {
            l.onStateChanged(s);
        }
    }

    @Override
    public void pause() {
        if (state == State.PLAYING) {
            state = State.READY;
        }
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void setPlaybackRate(float rate) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        listeners.clear();
        state = State.IDLE;
    }
}
