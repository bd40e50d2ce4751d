package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Records a video from the camera into a file: camera preview on the recorder view, start, stop
 * (a recording shorter than the option's minimum is thrown away, one reaching the maximum stops
 * by itself), camera switch and flash mode.
 * <p>
 * Status ({@link #getRecordStatus()}): 0 not ready, 1 ready or previewing, 2 recording,
 * 3 recorded, 4 camera released (the preview starts again when the page comes back).
 */
public class RecorderCommand {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_RECORDING = 2;
    public static final int STATUS_RECORDED = 3;
    public static final int STATUS_RELEASED = 4;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecordListener mListener;
    private RecorderOption mOption;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceTexture mSurfaceTexture;
    private int mStatus = STATUS_NONE;
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mFlashModeEnable;
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    private String mVideoFilePath;
    private int mDuration;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mStatus != STATUS_RECORDING) {
                return;
            }
            mDuration++;
            if (mListener != null) {
                mListener.onRecordingUpdate(mVideoFilePath, mDuration);
            }
            if (mOption != null && mDuration >= mOption.getMaxVideoDuration()) {
                stopRecordMedia(false);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public RecorderCommand(Context context) {
        mContext = context;
    }

    public void setMediaRecordListener(MediaRecordListener listener) {
        mListener = listener;
    }

    public void setRecorderOption(RecorderOption option) {
        mOption = option;
    }

    /** An existing video: the command starts as recorded with it. */
    public void setVideoInfo(VideoInfo videoInfo) {
        mVideoFilePath = videoInfo.getVideoFilePath();
        mDuration = videoInfo.getVideoDuration() / 1000;
        mStatus = STATUS_RECORDED;
    }

    /** The preview display of a surface view, ready to draw on. */
    void onSurfaceReady(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        onSurfaceReady();
    }

    /** The surface texture of a texture view, ready to draw on. */
    void onSurfaceReady(SurfaceTexture texture) {
        mSurfaceTexture = texture;
        onSurfaceReady();
    }

    private void onSurfaceReady() {
        if (mStatus == STATUS_NONE) {
            mStatus = STATUS_PREPARED;
        }
        if (mListener != null) {
            mListener.onPrepared();
        }
    }

    /** Opens the camera (when not open) and shows its picture; false when the camera fails. */
    public boolean startCameraPreview() {
        if (mStatus == STATUS_RECORDING) {
            return true;
        }
        try {
            if (mCamera == null) {
                mCamera = Camera.open(cameraId());
                if (mCamera == null) {
                    return false;
                }
                if (mSurfaceHolder != null) {
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                } else if (mSurfaceTexture != null) {
                    mCamera.setPreviewTexture(mSurfaceTexture);
                }
                applyFlashMode();
                mCamera.startPreview();
            }
            mStatus = STATUS_PREPARED;
            return true;
        } catch (IOException | RuntimeException e) {
            release();
            return false;
        }
    }

    /** Starts recording into a new file of the option's output path. */
    public void startRecordMedia() {
        if (mOption == null || mStatus == STATUS_RECORDING) {
            return;
        }
        mVideoFilePath = mOption.getVideoOutputPath(mContext);
        mDuration = 0;
        try {
            if (mCamera == null && !startCameraPreview()) {
                throw new IOException("camera not available");
            }
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(mOption.getVideoWidth(), mOption.getVideoHeight());
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOrientationHint(isFontCamera() ? 270 : 90);
            mMediaRecorder.setOutputFile(mVideoFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            releaseMediaRecorder();
            mStatus = STATUS_PREPARED;
            if (mListener != null) {
                mListener.onError(mVideoFilePath, "start", String.valueOf(e.getMessage()));
            }
            return;
        }
        mStatus = STATUS_RECORDING;
        if (mListener != null) {
            mListener.onStart(mVideoFilePath);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * Stops the recording. Shorter than the option's minimum: the file is deleted and the
     * listener hears "too short".
     *
     * @param isBacktoDesktop the page is going away (the preview is not started again)
     */
    public void stopRecordMedia(boolean isBacktoDesktop) {
        if (mStatus != STATUS_RECORDING) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        String stopError = null;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // no valid data was recorded
            stopError = String.valueOf(e.getMessage());
        }
        releaseMediaRecorder();
        boolean tooShort = mOption != null && mDuration < mOption.getMinVideoDuration();
        if (stopError != null && !tooShort) {
            new File(mVideoFilePath).delete();
            mStatus = STATUS_PREPARED;
            if (mListener != null) {
                mListener.onError(mVideoFilePath, "stop", stopError);
            }
            return;
        }
        if (tooShort) {
            new File(mVideoFilePath).delete();
            mStatus = STATUS_PREPARED;
        } else {
            mStatus = STATUS_RECORDED;
        }
        if (mListener != null) {
            mListener.onStop(mVideoFilePath, tooShort, isBacktoDesktop);
        }
    }

    /** Stops the preview and gives the camera back; a recorded video stays recorded. */
    public void release() {
        releaseMediaRecorder();
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                // preview not running
            }
            mCamera.release();
            mCamera = null;
        }
        if (mStatus != STATUS_RECORDED && mStatus != STATUS_NONE) {
            mStatus = STATUS_RELEASED;
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
            }
        }
    }

    /** Changes to the other camera; false when there is no other one or it fails to open. */
    public boolean switchCamera() {
        if (Camera.getNumberOfCameras() < 2 || mStatus == STATUS_RECORDING) {
            return false;
        }
        release();
        mCameraFacing = isFontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        return startCameraPreview();
    }

    public boolean isFontCamera() {
        return mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setFlashModeEnable(boolean enable) {
        mFlashModeEnable = enable;
    }

    public String getFlashMode() {
        return mFlashMode;
    }

    public void setFlashMode(String mode) {
        mFlashMode = mode;
        applyFlashMode();
    }

    private void applyFlashMode() {
        if (mCamera == null || !mFlashModeEnable || isFontCamera()) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
            mCamera.setParameters(parameters);
        }
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mCameraFacing) {
                return i;
            }
        }
        return 0;
    }

    public int getRecordStatus() {
        return mStatus;
    }

    public boolean isRecording() {
        return mStatus == STATUS_RECORDING;
    }

    public boolean isRecorded() {
        return mStatus == STATUS_RECORDED && mVideoFilePath != null && new File(mVideoFilePath).exists();
    }

    /** The recorded length in seconds. */
    public int getRecordDuration() {
        return mDuration;
    }

    public String getVideoFilePath() {
        return mVideoFilePath;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("recorder_status", mStatus == STATUS_RECORDING ? STATUS_PREPARED : mStatus);
        outState.putString("recorder_file", mVideoFilePath);
        outState.putInt("recorder_duration", mDuration);
        outState.putInt("recorder_facing", mCameraFacing);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mStatus = savedInstanceState.getInt("recorder_status", STATUS_NONE);
        mVideoFilePath = savedInstanceState.getString("recorder_file");
        mDuration = savedInstanceState.getInt("recorder_duration");
        mCameraFacing = savedInstanceState.getInt("recorder_facing", Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
