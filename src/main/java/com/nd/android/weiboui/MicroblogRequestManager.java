package com.nd.android.weiboui;

import android.content.Context;
import android.media.AudioManager;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;

/**
 * Plays the microblogs' audio (one at a time, through the recorder library's player) and switches
 * the audio to the speaker when it was left on the earpiece; cancelAll stops what a list started.
 */
public final class MicroblogRequestManager {

    private static final MicroblogRequestManager INSTANCE = new MicroblogRequestManager();

    private MicroblogRequestManager() {
    }

    public static MicroblogRequestManager getInstance() {
        return INSTANCE;
    }

    /** Plays the audio file; false when it cannot be played. */
    public boolean play(String path) {
        return RecordPlayerManager.getInstance().playMusic(path);
    }

    public void stopPlay() {
        RecordPlayerManager.getInstance().stopMusic();
    }

    public void stopPlaying() {
        stopPlay();
    }

    public void cancelPlaying() {
        stopPlay();
    }

    public void release() {
        RecordPlayerManager.getInstance().destroyMusic();
    }

    /** Stops what the list started (leaving the list). */
    public void cancelAll() {
        stopPlay();
    }

    public boolean needSwitchAudioMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() != AudioManager.MODE_NORMAL;
    }

    public void switchAudioMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setMode(AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(true);
        }
    }

    public boolean shouldResetAudioMode(Context context) {
        return needSwitchAudioMode(context);
    }

    public void resetAudioMode(Context context) {
        switchAudioMode(context);
    }
}
