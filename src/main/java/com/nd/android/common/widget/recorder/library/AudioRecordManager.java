package com.nd.android.common.widget.recorder.library;

import android.content.Context;

import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;

/** The recorder library's entry: press-to-talk buttons and the playing of recordings. */
public final class AudioRecordManager {

    private AudioRecordManager() {
    }

    public static AudioRecordTouchListener getTouchListener(AudioRecordConfig config) {
        return new AudioRecordTouchListener(config);
    }

    public static void play(Context context, AudioRecordPlayerConfig config) {
        AudioRecordPlayer.play(context, config);
    }

    public static void stopPlayer() {
        AudioRecordPlayer.stop();
    }
}
