package com.nd.android.common.widget.recorder.library;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.concurrent.TimeoutException;

/**
 * A press-to-talk button: pressing starts recording into the configured file, sliding the finger
 * up off the button arms cancelling, letting go ends it (sent when long enough, dropped when
 * cancelled or shorter than the shortest time), and the longest time ends it by itself.
 */
public class AudioRecordTouchListener implements View.OnTouchListener, View.OnLongClickListener {

    /** The recording ended before the shortest time. */
    public static class RecordTooShortException extends Exception {
    }

    /** The user slid away and let go. */
    public static class RecordCancelledException extends Exception {
    }

    private final AudioRecordConfig mConfig;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean mCancelArmed;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - mStartTime;
            IAudioRecordCallback callback = mConfig.getCallback();
            if (elapsed >= mConfig.getMaxRecordTime()) {
                String path = stop();
                if (callback != null) {
                    callback.recordTooLong(path, new TimeoutException("longest recording time reached"));
                }
                return;
            }
            if (callback != null) {
                callback.updateTime(elapsed / 1000, mConfig.getMaxRecordTime());
                int amplitude = 0;
                try {
                    amplitude = mRecorder.getMaxAmplitude();
                } catch (RuntimeException ignored) {
                    // not recording yet
                }
                callback.updateVolumeView(amplitude > 1 ? 20 * Math.log10(amplitude) : 0);
            }
            mHandler.postDelayed(this, Math.max(50, mConfig.getVolumeChangeDuration()));
        }
    };

    public AudioRecordTouchListener(AudioRecordConfig config) {
        mConfig = config;
    }

    @Override
    public boolean onLongClick(View v) {
        // the press itself starts the recording
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        IAudioRecordCallback callback = mConfig.getCallback();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (callback instanceof DefaultAudioRecordCallback) {
                    ((DefaultAudioRecordCallback) callback).setAnchor(v);
                }
                start();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    boolean away = event.getY() < 0;
                    if (away != mCancelArmed) {
                        mCancelArmed = away;
                        if (callback != null) {
                            if (away) {
                                callback.tryToCancelRecord();
                            } else {
                                callback.normalRecord();
                            }
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish(event.getActionMasked() == MotionEvent.ACTION_CANCEL || mCancelArmed);
                return true;
            default:
                return false;
        }
    }

    private void start() {
        if (mRecorder != null) {
            return;
        }
        IAudioRecordCallback callback = mConfig.getCallback();
        mCancelArmed = false;
        IFileNameGenerator generator = mConfig.getPathGenerator();
        mFilePath = generator == null ? null : generator.getFileName();
        if (callback != null) {
            callback.startRecord();
        }
        MediaRecorder recorder = null;
        try {
            if (mFilePath == null) {
                throw new IllegalStateException("no file to record into");
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFilePath);
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
            mStartTime = SystemClock.elapsedRealtime();
            mHandler.post(mTick);
        } catch (Exception e) {
            mRecorder = null;
            if (recorder != null) {
                recorder.release();
            }
            if (callback != null) {
                callback.recordError(e);
            }
        }
    }

    private void finish(boolean cancelled) {
        if (mRecorder == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        String path = stop();
        IAudioRecordCallback callback = mConfig.getCallback();
        if (cancelled || elapsed < mConfig.getMinRecordTime()) {
            if (path != null) {
                new File(path).delete();
            }
            if (callback != null) {
                callback.recordError(cancelled ? new RecordCancelledException() : new RecordTooShortException());
            }
        } else if (callback != null) {
            callback.recordSuccess(path);
        }
    }

    private String stop() {
        mHandler.removeCallbacks(mTick);
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped right after starting: nothing was written
            }
            recorder.release();
        }
        return mFilePath;
    }
}
