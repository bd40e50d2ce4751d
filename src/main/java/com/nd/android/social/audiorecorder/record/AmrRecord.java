/*
 * Records microphone input straight to an AMR_NB file with Android's MediaRecorder and turns its
 * peak amplitude into a bar level. Each recording segment needs initRecord to create a fresh
 * recorder, because pause and stop both release it and null the field. Start and resume then
 * prepare and start whatever recorder initRecord left in place.
 */
package com.nd.android.social.audiorecorder.record;

import android.media.MediaRecorder;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;

public class AmrRecord implements SoundRecord{

    private static final String TAG = "AmrRecord";

    private MediaRecorder mMediaRecorder;

    public AmrRecord(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initRecord(String filePath) {
        // A new recorder is built on every call; prepare is deferred to startRecorder or
        // resumeRecorder.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFile(filePath);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public Object getRecord() {
        return mMediaRecorder;
    }

    @Override
    public void startRecorder() throws IOException {
        if(mMediaRecorder != null) {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        }
    }

    @Override
    public void resumeRecorder() throws IOException {
        // Since pauseRecord releases and clears the recorder, this only records again after
        // initRecord has built a new one.
        if(mMediaRecorder != null){
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        }
    }

    @Override
    public void pauseRecord() {
        stopRecord();
    }

    @Override
    public void stopRecord() {
        if(mMediaRecorder != null){
            try {
                // MediaRecorder.stop throws a RuntimeException when stopped too soon after start;
                // it is logged so that release still runs.
                mMediaRecorder.stop();
            }catch (RuntimeException e){
                Logger.e(TAG, e.getMessage());
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    @Override
    public int getVoiceLevel(int maxLevel) {
        if(mMediaRecorder != null){
            try {
                // Worked example with maxLevel 7: an amplitude of 2000 gives 100, 20*log10(100) =
                // 40, and 7*40/64 = 4.375 truncates to 4, so adding 1 returns level 5.
                double maxAmplitude = mMediaRecorder.getMaxAmplitude() / 20.0;
                // Clamping to 1 keeps log10 at or above 0, so silence maps to level 1 rather than
                // to a negative or infinite value.
                if (maxAmplitude < 1) {
                    maxAmplitude = 1;
                }

                double assuage = 20 * Math.log10(maxAmplitude);
                // Evaluates to 64; capping at 63 below keeps the result at most maxLevel, e.g.
                // 7*63/64 = 6 plus 1 gives 7.
                int logA = (int)(20 * Math.log10(1638));
                double min = Math.min(assuage, logA - 1);

                return (int) (maxLevel * min / logA) + 1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    @Override
    public String getFileEndWith() {
        return ".amr";
    }

    @Override
    public boolean isMainUnit(AudioRecordUnit preRecordUnit) {
        // A unit is main when there is no previous unit, or when the previous unit was main but
        // unusable, being too short or leaving an empty file.
        return preRecordUnit == null || (preRecordUnit.isMain() && !preRecordUnit.isEffective());
    }

    @Override
    public boolean deleteWhenError(int totalRecordTime) {
        return true;
    }


}
