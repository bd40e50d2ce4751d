/*
 * Merge strategy for MP3 recording that performs no merging: every unit is reported complete at
 * once and there is no main file lock. Only release does work, deleting the given path in the
 * background when the recording was stopped.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.FileHandlerUtil;
import com.nd.android.social.audiorecorder.util.RecorderManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class MPThreeFileMerge implements FileMerge{

    public MPThreeFileMerge() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setRecordInfo(int objectId, String totalRecordPath) {

    }

    @Override
    public void release(boolean stop, String path, String recordPath) {
        // With stop false nothing is deleted. Deletion runs on an IO thread through
        // FileHandlerUtil, so the file may still exist when this returns.
        if(stop){
            List<String> needToDeletePaths = new ArrayList<>();
            needToDeletePaths.add(path);
            FileHandlerUtil.deleteFiles(needToDeletePaths);
        }
    }

    @Override
    public boolean isSupportMerge() {
        return true;
    }

    @Override
    public Object getMainFileLock() {
        // There is no lock object here, so this result must not be synchronized on without a null
        // check.
        return null;
    }

    @Override
    public void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener fileMergeListener) {
        // The listener fires on the caller's thread before this method returns.
        fileMergeListener.onMergeComplete();
    }

}
