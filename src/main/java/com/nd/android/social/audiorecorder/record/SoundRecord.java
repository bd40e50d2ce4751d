/*
 * Abstraction over one audio format's recorder: lifecycle calls from init through start, pause,
 * resume and stop, plus the file suffix, voice level scaling, and the rules for main units and for
 * deletion on error.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;

import java.io.IOException;

public interface SoundRecord {

    void initRecord(String filePath);

    Object getRecord();

    void startRecorder() throws IOException;

    void resumeRecorder() throws IOException;

    void pauseRecord();

    void stopRecord();

    int getVoiceLevel(int maxLevel);

    String getFileEndWith();

    boolean isMainUnit(AudioRecordUnit preRecordUnit);

    boolean deleteWhenError(int totalRecordTime);
}
