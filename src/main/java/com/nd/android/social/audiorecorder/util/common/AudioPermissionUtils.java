/*
 * Tests microphone access by opening a real capture rather than trusting the granted permission
 * alone. The blocking probe runs on a new thread and reports back on the main looper. The Activity
 * overload first asks for the runtime RECORD_AUDIO permission, runs the probe only if it is
 * granted, and shows a toast when the probe then fails.
 */
package com.nd.android.social.audiorecorder.util.common;

import android.Manifest;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.nd.app.factory.goodquestion.R;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

public class AudioPermissionUtils {
    /**
     * 用于判断录音权限是否开启
     *
     * @return true:说明权限开启
     */
    public static boolean hasAudioPermission() {
        // Probe at 44100 Hz mono 16-bit; the buffer is 100 times the minimum, and one
        // minimum-sized block is read.
        int bufferNum = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Boolean isPermission = true;
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferNum * 100);
        short[] point = new short[bufferNum];
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            isPermission = false;
            audioRecord.release();
            return isPermission;
        }
        // Permission counts as present only if starting succeeded and the read returned at least
        // one sample; the recorder is released on every path.
        int readSize = audioRecord.read(point, 0, point.length);
        if (readSize <= 0) {
            isPermission = false;
            audioRecord.release();
        } else {
            isPermission = true;
            audioRecord.release();
        }
        return isPermission;
    }

    public static void asyncCheckAudioPermission(final Activity activity, final AudioPermissionCallback callback) {
        PermissionUtil.request(activity, new BasePermissionResultListener() {
            @Override
            public void onSuccess(Activity activity) {
                // A granted permission can still leave the microphone unusable, so the probe
                // decides the final result.
                asyncCheckAudioPermission(new AudioPermissionCallback() {
                    @Override
                    public void onCheckFinish(boolean hasPermission) {
                        if (!hasPermission) {
                            ToastUtils.display(activity, R.string.audio_recorder_permission_denied);
                        }
                        if (callback != null) {
                            callback.onCheckFinish(hasPermission);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Activity activity) {
                super.onFailure(activity);
                if (callback != null) {
                    // A refused request reports false without probing.
                    callback.onCheckFinish(false);
                }
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    public static void asyncCheckAudioPermission(final AudioPermissionCallback callback) {
        // read blocks, so the probe stays off the calling thread; the Handler is bound to the main
        // looper, so callbacks always arrive on the main thread.
        new Thread() {
            Handler mHandler = new Handler(Looper.getMainLooper());

            @Override
            public void run() {
                final boolean hasPermission = hasAudioPermission();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCheckFinish(hasPermission);
                        }
                    }
                });
            }
        }.start();
    }

    public interface AudioPermissionCallback {
        void onCheckFinish(boolean hasPermission);
    }
}
