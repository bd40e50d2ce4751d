/*
 * Process-wide singleton that holds the application context and forwards recording commands and
 * listener registration to RecordService's static methods. init must run before start, stop, pause
 * or resume, or those calls pass a null context.
 */
package com.nd.android.social.audiorecorder.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nd.android.social.audiorecorder.mpThree.RecordService;
import com.nd.android.social.audiorecorder.mpThree.RecordSoundSizeListener;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MPThreeRecordManager {

    // just ApplicationContext
    @SuppressLint("StaticFieldLeak")
    private volatile static MPThreeRecordManager instance;


    private Context context;

    public MPThreeRecordManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static MPThreeRecordManager getInstance() {
        if (instance == null) {
            synchronized (MPThreeRecordManager.class) {
                if (instance == null) {
                    instance = new MPThreeRecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping only the application context avoids pinning an Activity in the static singleton.
        this.context = context.getApplicationContext();
    }

    public void start() {
        RecordService.startRecording(context);
    }

    public void stop() {
        RecordService.stopRecording(context);
    }

    public void resume() {
        RecordService.resumeRecording(context);
    }
    public void pause() {
        RecordService.pauseRecording(context);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        // Goes straight to RecordService and does not use the stored context.
        RecordService.setRecordSoundSizeListener(listener);
    }

    public void changeRecordDir(String recordDir) {
        RecordService.changeRecordDir(recordDir);
    }



}
