package com.nd.android.common.widget.recorder.library;

import java.util.concurrent.TimeoutException;

/**
 * What a press-to-talk recording tells its screen: it started, the finger is on the button
 * (normal) or slid away (about to cancel), the time and volume while recording, and how it ended:
 * recorded, cut at the longest time, or failed (too short, cancelled, no recorder).
 */
public interface IAudioRecordCallback {
    void startRecord();

    void normalRecord();

    void tryToCancelRecord();

    void updateTime(long seconds, long maxTime);

    void updateVolumeView(double volume);

    void recordSuccess(String filePath);

    void recordTooLong(String filePath, TimeoutException exception);

    void recordError(Throwable exception);
}
