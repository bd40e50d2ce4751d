/*
 * Runs one app-wide audio recording session that can be paused and resumed into several segments.
 * initRecord picks the recorder and merge handler for the chosen file type, then resetRecord fixes
 * the main file path and a group id hashed from it. startRecorder and stopRecord open and close
 * one AudioRecordUnit at a time. Each accepted segment goes to the merge handler, and listeners
 * get the stop event only after merging completes. A main-thread ticker polls the total time to
 * enforce the limit and report progress. Until initRecord has run, start and stop return without
 * acting.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.android.social.audiorecorder.factory.FileMergeFactory;
import com.nd.android.social.audiorecorder.factory.SoundRecordFactory;
import com.nd.android.social.audiorecorder.record.FileMerge;
import com.nd.android.social.audiorecorder.record.SoundRecord;
import com.nd.android.social.audiorecorder.util.storage.AudioStorageUtils;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.UUID;

public class RecorderManager {

    public static final int STOP_TYPE_NORMAL = 0;
    public static final int STOP_TYPE_FAIL = 1;
    public static final int STOP_TYPE_TIME_OUT = 2;
    public static final int STOP_TYPE_CANCEL = 3;
    public static final int STOP_TYPE_TOO_SHORT = 4;

    /**
     * Built from the first Context passed in, so the main and temp directories stay fixed for the
     * life of the process.
     */
    private static RecorderManager sInstance;

    /**
     * Hash of mMainPath, shared by every segment of one session and used in temp segment file
     * names.
     */
    private int mRecordGroupId;
    private int mMaxRecordTime;
    /**
     * Segment being recorded, or the last one; once a stop accepts it, it is also the tail of
     * mRecordUnits, which getTotalRecordTime checks to avoid counting it twice.
     */
    private AudioRecordUnit mCurRecordUnit;
    private TimeChangeRunnable mTimeChangeRunnable = new TimeChangeRunnable();

    private String mMainDir;
    private String mMainPath;
    private String mTempDir;
    private SoundRecord soundRecord;
    private FileMerge mFileHandler;

    private AudioRecordDialog.RecordType soundRecordType = AudioRecordDialog.RecordType.TYPE_AMR;


    /**
     * Accepted segments in recording order; their summed times give the session length.
     */
    private LinkedList<AudioRecordUnit> mRecordUnits = new LinkedList<>();
    /**
     * True between initRecord and releaseRecord; most public operations are no-ops while false.
     */
    private boolean isRequestInit;
    /**
     * True from a successful guard in startRecorder until the next stopRecord, which blocks a
     * second start from opening another segment.
     */
    private boolean isRequestRecording;
    private boolean mUserSupportMerge;

    /**
     * Listeners are held weakly so registering does not keep them alive; cleared references are
     * skipped on dispatch.
     */
    private LinkedList<WeakReference<RecorderListener>> mListenerList = new LinkedList<>();

    private RecorderManager(Context context) {
        super();
        mMainDir = AudioStorageUtils.getAudioFileMainPath(context).getAbsolutePath();
        mTempDir = AudioStorageUtils.getAudioFileTempPath(mMainDir);
    }

    public static RecorderManager getRecorderManager(Context context) {
        if (sInstance == null) {
            synchronized (RecorderManager.class) {
                if (sInstance == null) {
                    sInstance = new RecorderManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Only read by initRecord, so a change takes effect at the next initialisation.
     */
    public void setAudioFileType(AudioRecordDialog.RecordType type) {
        soundRecordType = type;
    }

    public void initRecord(int maxRecordTime, String mainDir, String mainPath, int curRecordTime) {
        // The previous recorder is released first, since the stop done there calls into it; the
        // newly chosen type's recorder takes over after that.
        releaseRecord(true);
        soundRecord =  SoundRecordFactory.getRecordInstance(soundRecordType);
        isRequestInit = true;
        mMaxRecordTime = maxRecordTime;
        mFileHandler =FileMergeFactory.getHandlerInstance(soundRecordType);
        resetRecord(mainDir, mainPath, curRecordTime);
    }

    public void resetRecord(String mainDir) {
        resetRecord(mainDir, null, 0);
    }
    /**
     * An empty mainPath starts a fresh session in mainDir (or the default main dir); a given
     * mainPath continues that file, seeded with curRecordTime as already recorded.
     */
    private void resetRecord(String mainDir, String mainPath, int curRecordTime) {
        if (isRequestInit) {
            // Fully stops any running segment before the path and group id change underneath it.
            stopRecord(STOP_TYPE_NORMAL, true);
            if (TextUtils.isEmpty(mainPath)) {
                if (TextUtils.isEmpty(mainDir)) {
                    mainDir = mMainDir;
                }
                File recorderFile = new File(mainDir, UUID.randomUUID().toString()+ soundRecord.getFileEndWith());
                mMainPath = recorderFile.getAbsolutePath();
                mRecordGroupId = mMainPath.hashCode();
                mCurRecordUnit = null;
                mRecordUnits.clear();
            } else {
                mMainPath = mainPath;
                mRecordGroupId = mMainPath.hashCode();
                // E.g. curRecordTime 5000 gives a list holding one 5000 ms main unit, so the next
                // start resumes and the total begins at 5000.
                mCurRecordUnit = new AudioRecordUnit(mRecordGroupId,mMainPath,true,curRecordTime);
                mRecordUnits.clear();
                mRecordUnits.add(mCurRecordUnit);
            }
            // The merge handler must learn the new target before any segment is sent to it.
            mFileHandler.setRecordInfo(mRecordGroupId, mMainPath);
        }
    }

    public void releaseRecord(boolean isCancel) {
        if (isRequestInit) {
            stopRecord(isCancel ? STOP_TYPE_CANCEL : STOP_TYPE_NORMAL, true);
            // The cancel flag and both paths let the handler decide what to keep or delete on
            // disk.
            mFileHandler.release(isCancel, mMainPath, mTempDir);
            mFileHandler = null;
            isRequestInit = false;
        }
    }

    /**
     * Ignored once initialised, so the merge mode cannot change mid-session.
     */
    public void setSupportMerge(boolean isSupport) {
        if (!isRequestInit) {
            mUserSupportMerge = isSupport;
        }
    }

    public boolean isSupportMerge() {
        // After init, merging also needs the current handler's support.
        return (!isRequestInit) ? mUserSupportMerge : (mUserSupportMerge && mFileHandler.isSupportMerge());
    }


    /**
     * The recorder decides from the previous unit whether the next one writes straight to the main
     * file; otherwise a temp file is named by group id and unit count, e.g. 12345_2 plus the
     * extension.
     */
    private AudioRecordUnit createRecordUnit(AudioRecordUnit preRecordUnit, int size) {
        AudioRecordUnit unit;
        if (soundRecord.isMainUnit(preRecordUnit)) {
            unit = new AudioRecordUnit(mRecordGroupId,mMainPath, true);
        } else {
            File recorderFile = new File(mTempDir, (mRecordGroupId + "_" + size)+ soundRecord.getFileEndWith());
            unit = new AudioRecordUnit(mRecordGroupId, recorderFile.getAbsolutePath(), false);
        }
        return unit;
    }


    private void checkDir(AudioRecordUnit recordUnit) {
        File dirFile = new File(recordUnit.getPath()).getParentFile();
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    public void startRecorder() {
        boolean isSucceed;
        // Measured before the new unit exists: any earlier time means resuming rather than a fresh
        // start.
        boolean isResume = getTotalRecordTime() > 0;
        if (isRequestInit && !isRequestRecording) {
            isRequestRecording = true;
            mCurRecordUnit = createRecordUnit(mCurRecordUnit, mRecordUnits.size());
            checkDir(mCurRecordUnit);
            try {
                isSucceed = true;
                soundRecord.initRecord(mCurRecordUnit.getPath());
                 Object lock;
                // Main-file writes lock on the merge handler's lock, presumably so they do not
                // overlap a merge into the same file; temp segments lock on the recorder object.
                if (mCurRecordUnit.isMain()) {
                    lock = mFileHandler.getMainFileLock();
                }else {
                    lock = soundRecord.getRecord();
                }
                if (lock != null) {
                    synchronized (lock) {
                        if (isResume) {
                            soundRecord.resumeRecorder();
                        }else {
                            soundRecord.startRecorder();
                        }
                    }
                }else {
                    if (isResume) {
                        soundRecord.resumeRecorder();
                    }else {
                        soundRecord.startRecorder();
                    }
                }
                mCurRecordUnit.startRecord();
            } catch (Exception e) {
                e.printStackTrace();
                isSucceed = false;
            }

            // Listeners get onStartRecord even when starting failed; the FAIL stop below follows
            // at once.
            dispatchOnStartRecord();
            mTimeChangeRunnable.start();
            if (!isSucceed) {
                stopRecord(STOP_TYPE_FAIL);
            }
        }
    }

    public void stopRecord() {
        stopRecord(STOP_TYPE_NORMAL);
    }

    private void stopRecord(final int resultType) {
        stopRecord(resultType, false);
    }

    private void stopRecord(int resultType, boolean isReleaseRecord) {
            if(!isRequestInit) {
                return;
            }

            // With merging supported, a normal stop only pauses so the next segment can resume; a
            // release always stops fully.
            if (!isSupportMerge() || isReleaseRecord) {
                soundRecord.stopRecord();
            }else {
                soundRecord.pauseRecord();
            }

            if (isRequestRecording) {
                isRequestRecording = false;

                // A segment counts only if it actually reached the recording state.
                final boolean curRecordSucceed = mCurRecordUnit != null && mCurRecordUnit.isRecording();
                int typeIn = resultType;
                boolean isDelayResult = resultType == STOP_TYPE_NORMAL;
                // A normal stop is turned into FAIL or TOO_SHORT when the segment failed or was
                // too brief; only a real normal stop waits for merging.
                if (resultType == STOP_TYPE_NORMAL) {
                    if (!curRecordSucceed || mCurRecordUnit.isRecordFail()) {
                        isDelayResult = false;
                        typeIn = STOP_TYPE_FAIL;
                    }else if(curRecordSucceed && mCurRecordUnit.isTooShort()){
                        isDelayResult = false;
                        typeIn = STOP_TYPE_TOO_SHORT;
                    }
                }
                final int type = typeIn;
                if (curRecordSucceed) {
                    mCurRecordUnit.stopRecord();
                    if (type == STOP_TYPE_FAIL || type == STOP_TYPE_CANCEL|| typeIn == STOP_TYPE_TOO_SHORT) {
                        File file = new File(mCurRecordUnit.getPath());
                        // Whether to delete depends on the recorder and the session total, so a
                        // discarded resume may keep the file.
                        if (file.exists() && soundRecord.deleteWhenError(this.getTotalRecordTime())) {
                            file.delete();
                            //停止录音
                            soundRecord.stopRecord();
                        }
                    }else {
                        isDelayResult = true;
                        // Added before merging so the totals include it; the stop event fires from
                        // the merge callback instead of below.
                        mRecordUnits.add(mCurRecordUnit);
                        mFileHandler.sendMergeUnit(mCurRecordUnit, new FileMergeListener() {
                            @Override
                            public void onMergeComplete() {
                                dispatchOnStopRecord(type);
                            }
                        });
                    }
                }

                if (!isDelayResult) {
                    dispatchOnStopRecord(typeIn);
                }
                // Stopping the ticker here also ends the loop when the ticker itself called
                // stopRecord.
                mTimeChangeRunnable.stop();
            }
    }

    public void cancelRecord() {
        stopRecord(STOP_TYPE_CANCEL);
    }

    public boolean isStartRecord() {
        return isRequestInit && isRequestRecording;
    }

    public boolean isTimeOver() {
        return getTotalRecordTime() >= mMaxRecordTime;
    }

    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    public int getCurRecordTime() {
        return mCurRecordUnit != null ? mCurRecordUnit.getRecordTime() : 0;
    }


    public int getTotalRecordTime() {
        return getTotalRecordTime(false);
    }

    /**
     * With containTemp, adds the current segment if it is not yet the list tail. E.g. units 3000
     * and 4000, current 2000 unlisted, max 8000: 9000 is capped to 8000.
     */
    public int getTotalRecordTime(boolean containTemp) {
        int time = 0;
        AudioRecordUnit tmpUnit = null;
        for (AudioRecordUnit recordUnit : mRecordUnits) {
            time += recordUnit.getRecordTime();
            tmpUnit = recordUnit;
        }
        if (containTemp && mCurRecordUnit != null && !mCurRecordUnit.equals(tmpUnit)) {
            time += mCurRecordUnit.getRecordTime();
        }
        if (time >= mMaxRecordTime) {
            time = mMaxRecordTime;
        }
        return time;
    }

    public String getPath() {
        return mMainPath;
    }


    /**
     * A maxLevel below 1 returns 1 without asking the recorder.
     */
    public int getVoiceLevel(int maxLevel) {
        return maxLevel >= 1 ? soundRecord.getVoiceLevel(maxLevel) :1;
    }

    public void addOnRecorderListener(RecorderListener recorderListener) {
        // 避免重复添加同一个Listener对应的弱引用
        for (WeakReference<RecorderListener> l : mListenerList) {
            if (l.get() != null && l.get().equals(recorderListener)) {
                return;
            }
        }
        mListenerList.add(new WeakReference<RecorderListener>(recorderListener));
    }

    private void dispatchOnStartRecord() {
        for (WeakReference<RecorderListener> l : mListenerList) {
            if (l.get() != null) {
                l.get().onStartRecord();
            }
        }
    }

    private void dispatchOnStopRecord(int type) {
        for (WeakReference<RecorderListener> l : mListenerList) {
            if (l.get() != null) {
                l.get().onStopRecord(type);
            }
        }
    }

    private void dispatchOnRecordTimeChange(int curTime, int maxTime) {
        for (WeakReference<RecorderListener> l : mListenerList) {
            if (l.get() != null) {
                l.get().onRecordTimeChange(curTime, maxTime);
            }
        }
    }

    public interface FileMergeListener {
        void onMergeComplete();
    }

    public interface RecorderListener {
        void onStartRecord();

        /**
         * @param type {@link #STOP_TYPE_NORMAL}, {@link #STOP_TYPE_FAIL}, {@link #STOP_TYPE_TIME_OUT}, {@link #STOP_TYPE_CANCEL},{@link #STOP_TYPE_TOO_SHORT}
         */
        void onStopRecord(int type);

        void onRecordTimeChange(int curTime, int maxTime);
    }

    /**
     * Polls every 250 ms on the main looper while a segment is recording.
     */
    private class TimeChangeRunnable implements Runnable {

        private static final int DELAYED = 250;
        private Handler mHandler = new Handler(Looper.getMainLooper());
        private boolean isStart;
        private boolean isCheckFile;


        @Override
        public void run() {
            if(isStart) {
                // Includes the running segment, so the limit is hit mid-segment, not only at the
                // next stop.
                int recordTime = getTotalRecordTime(true);
                if (recordTime >= mMaxRecordTime) {
                    stopRecord(STOP_TYPE_TIME_OUT);
                }

                // The failure check runs once per start, on the first tick after it.
                if (!isCheckFile && mCurRecordUnit != null) {
                    if (mCurRecordUnit.isRecordFail()) {
                        stopRecord(STOP_TYPE_FAIL);
                    }
                    isCheckFile = true;
                }
                // Re-checked because a stopRecord above clears isStart through stop(), which must
                // prevent reposting.
                if(isStart) {
                    dispatchOnRecordTimeChange(recordTime, mMaxRecordTime);
                    mHandler.postDelayed(this, DELAYED);
                }
            }
        }

        public void start() {
            if(isStart){
                // Restarting cancels any pending tick so only one loop runs.
                stop();
            }
            isStart = true;
            isCheckFile = false;
            mHandler.post(this);
        }

        public void stop() {
            isStart = false;
            mHandler.removeCallbacks(this);
        }
    }
}
