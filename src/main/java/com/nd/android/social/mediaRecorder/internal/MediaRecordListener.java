package com.nd.android.social.mediaRecorder.internal;

/**
 * Told what the recorder does: ready, started, progress (seconds), stopped and failed.
 */
public interface MediaRecordListener {

    void onPrepared();

    void onStart(String filePath);

    void onRecordingUpdate(String filePath, int time);

    void onStop(String filePath, boolean isTooShort, Boolean isBacktoDesktop);

    void onError(String filePath, String what, String extra);
}
