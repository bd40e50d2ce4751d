/*
 * Merges AMR record units by passing every call to one RecordUnitFileHandler, so this class only
 * adapts that handler to the FileMerge interface. The handler is created with the object and
 * dropped by release, which makes release the last call that may be made on an instance.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.RecordUnitFileHandler;
import com.nd.android.social.audiorecorder.util.RecorderManager;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AmrFileMerge implements FileMerge {

    /**
     * Owned by this instance alone and set to null in release.
     */
    private RecordUnitFileHandler recordUnitFileHandler = new RecordUnitFileHandler();

    public AmrFileMerge() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setRecordInfo(int objectId, String totalRecordPath) {
        recordUnitFileHandler.setRecordInfo(objectId, totalRecordPath);
    }

    @Override
    public void release(boolean stop, String path, String recordPath) {
        recordUnitFileHandler.release(stop, path, recordPath);
        // After this line every other method dereferences null and throws NullPointerException, so
        // the object must not be used again after release.
        recordUnitFileHandler = null;
    }

    @Override
    public boolean isSupportMerge() {
        return recordUnitFileHandler.isSupportMerge();
    }

    @Override
    public Object getMainFileLock() {
        return recordUnitFileHandler.getMainFileLock();
    }

    @Override
    public void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener fileMergeListener) {
        recordUnitFileHandler.sendMergeUnit(unit, fileMergeListener);
    }
}
