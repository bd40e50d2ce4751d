package com.nd.android.social.mediaRecorder.internal;

import android.view.View;

/**
 * A preview view of the camera with the command object that records from it.
 */
public interface BaseRecorder {

    View getView();

    RecorderCommand getRecorderCommand();

    void setMediaRecorderListener(MediaRecordListener listener);

    void setRecorderViewChangeListener(RecorderViewChangeListener listener);
}
