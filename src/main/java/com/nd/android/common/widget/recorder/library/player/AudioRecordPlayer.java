package com.nd.android.common.widget.recorder.library.player;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one recording at a time: a new one stops the one playing. */
public final class AudioRecordPlayer {

    private static MediaPlayer sPlayer;
    private static SensorPlayerCallback sCallback;

    private AudioRecordPlayer() {
    }

    public static synchronized void play(Context context, AudioRecordPlayerConfig config) {
        stop();
        final SensorPlayerCallback callback = config.getCallback();
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(config.getFilePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (AudioRecordPlayer.class) {
                        if (sPlayer == mp) {
                            sPlayer = null;
                            sCallback = null;
                        }
                    }
                    mp.release();
                    if (callback != null) {
                        callback.onPlayComplete();
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            if (callback != null) {
                callback.onStopPlayer();
            }
            return;
        }
        sPlayer = player;
        sCallback = callback;
        if (callback != null) {
            callback.onStartPlayer(player);
        }
    }

    public static synchronized void stop() {
        MediaPlayer player = sPlayer;
        SensorPlayerCallback callback = sCallback;
        sPlayer = null;
        sCallback = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            if (callback != null) {
                callback.onStopPlayer();
            }
        }
    }
}
