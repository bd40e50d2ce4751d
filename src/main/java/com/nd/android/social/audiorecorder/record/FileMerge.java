/*
 * Contract for combining recorded segment files: set the target record, report merge support,
 * expose a lock over the main file, merge one unit with a completion callback, and release.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.RecorderManager;

public interface FileMerge {

    void setRecordInfo(int objectId, String totalRecordPath);

    void release(boolean stop, String path, String recordPath);

    boolean isSupportMerge();

    Object getMainFileLock();

    void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener fileMergeListener);
}
