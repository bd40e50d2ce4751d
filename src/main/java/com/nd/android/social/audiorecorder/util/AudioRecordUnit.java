/*
 * Tracks one recorded segment: its file path, group id, whether it is the main unit, and its
 * elapsed time on the monotonic elapsedRealtime clock. The time updates live while recording and
 * is frozen by stopRecord; the validity checks combine that time with the file's size on disk.
 */
package com.nd.android.social.audiorecorder.util;

import android.os.SystemClock;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.Serializable;

public class AudioRecordUnit implements Serializable {

    private boolean isRecording;

    /**
     * Volatile so that a merge flag set on one thread is seen by others.
     */
    private volatile boolean isMerge;

    private long mStartTime;

    private int mRecordGroupId;

    private String mPath;

    private boolean isMain;

    private int mRecordTime;

    public AudioRecordUnit(int recordGroupId, String path, boolean isMain) {
        this(recordGroupId, path, isMain, 0);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AudioRecordUnit(int recordGroupId, String path, boolean isMain, int recordTime){
        this.mRecordGroupId = recordGroupId;
        this.mPath = path;
        this.isMain = isMain;
        this.mRecordTime = recordTime;
    }

    public void startRecord(){
        if(!isRecording){
            isRecording = true;
            // Repeated start calls keep the first start time.
            mStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void stopRecord(){
        if(isRecording){
            // Refreshes mRecordTime from the clock before the flag is cleared; clearing it first
            // would leave the stale value.
            getRecordTime();
            isRecording = false;
        }
    }

    public int getRecordTime(){
        if(isRecording){
            mRecordTime =  (int) (SystemClock.elapsedRealtime() - mStartTime);
        }

        // Non-main units report elapsed time minus SKIP_TIME, never below 0.
        return isMain ? mRecordTime : (mRecordTime - RecordUnitFileHandler.SKIP_TIME < 0 ? 0 : mRecordTime - RecordUnitFileHandler.SKIP_TIME);
    }

    public boolean isTooShort(){
        // Anything under 1000 ms of recorded time counts as too short.
        return getRecordTime() < 1000;
    }

    public boolean isEffective() {
        // For units of at least one second, exactly one of isEffective and isRecordFail holds,
        // depending on whether the file has bytes; a too-short unit is neither.
        return !isTooShort() && new File(mPath).length() > 0;
    }

    public boolean isRecordFail() {
        return !isTooShort() && new File(mPath).length() <= 0;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setMerge(){
        isMerge = true;
    }

    public boolean isMerge() {
        return isMerge;
    }

    public boolean isMain() {
        return isMain;
    }

    public String getPath() {
        return mPath;
    }

    public int getRecordGroupId() {
        return mRecordGroupId;
    }
}
