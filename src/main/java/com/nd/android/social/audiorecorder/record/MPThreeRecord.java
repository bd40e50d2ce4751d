/*
 * Drives MP3 recording through the shared MPThreeRecordManager singleton, which forwards start,
 * pause, resume and stop to RecordService. The first initRecord binds the manager to the
 * application context and registers a listener that stores the latest sound size; later calls only
 * switch the record directory. getVoiceLevel scales that stored size into a bar level with the
 * same 64-step range AmrRecord uses.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.mpThree.RecordSoundSizeListener;
import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.MPThreeRecordManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public class MPThreeRecord implements SoundRecord {

    private MPThreeRecordManager mpThreeRecordManager;

    /**
     * Written by the sound size listener and read and capped in getVoiceLevel.
     */
    private int mSoundSize = 0;

    public MPThreeRecord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initRecord(String path) {
        // Initialisation and listener registration happen once per instance; the directory below
        // is changed on every call.
        if (mpThreeRecordManager == null) {
            mpThreeRecordManager = MPThreeRecordManager.getInstance();
            mpThreeRecordManager.init(AppFactory.instance().getApfConfig().getContext());
            mpThreeRecordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSoundSize(int soundSize) {
                    mSoundSize = soundSize;

                }
            });
        }
        mpThreeRecordManager.changeRecordDir(path);
    }

    @Override
    public Object getRecord() {
        // No underlying recorder object is exposed for MP3, so callers get null.
        return null;
    }

    @Override
    public void startRecorder() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.start();
        }
    }

    @Override
    public void resumeRecorder() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.resume();
        }
    }

    @Override
    public void pauseRecord() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.pause();
        }
    }

    @Override
    public void stopRecord() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.stop();
        }
    }

    @Override
    public int getVoiceLevel(int maxLevel) {
        // Evaluates to 64, so sizes are capped at 63. Example with maxLevel 7 and size 40: 7*40 =
        // 280, 280/64 = 4 in integer division, plus 1 gives 5.
        int logA = (int)(20 * Math.log10(1638));

        // The cap is written back into the field, so the stored size never stays above 63 after a
        // read.
        mSoundSize = Math.min(mSoundSize, logA - 1);

        return mSoundSize * maxLevel / logA + 1;
    }

    @Override
    public String getFileEndWith() {
        return ".mp3";
    }

    @Override
    public boolean isMainUnit(AudioRecordUnit preRecordUnit) {
        // Every MP3 unit counts as main, whatever the previous unit was.
        return true;
    }

    @Override
    public boolean deleteWhenError(int totalRecordTime) {
        // Only a recording with no accumulated time is deleted on error, whereas AmrRecord always
        // deletes.
        return totalRecordTime <= 0;
    }


}
