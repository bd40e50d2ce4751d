package com.nd.android.social.mediaRecorder.internal;

/**
 * Told the size the recorder's preview view takes.
 */
public interface RecorderViewChangeListener {

    void onRecorderViewSizeChange(int width, int height);
}
