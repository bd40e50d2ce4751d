package com.nd.android.common.widget.player;

/**
 * The common audio player of the chat: recordings of messages play through the recorder
 * library's player, which this stops and frees (when a new recording starts).
 */
public enum AudioRecordPlayer {
    INSTANCE;

    public void stopAndRelease() {
        com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer.stop();
    }
}
