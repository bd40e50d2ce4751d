package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Camera preview on a {@link SurfaceView}.
 */
public class RecorderSurfaceView extends SurfaceView implements BaseRecorder, SurfaceHolder.Callback {

    private final RecorderCommand mCommand;
    private RecorderViewChangeListener mViewChangeListener;

    public RecorderSurfaceView(Context context) {
        super(context);
        mCommand = new RecorderCommand(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RecorderCommand getRecorderCommand() {
        return mCommand;
    }

    @Override
    public void setMediaRecorderListener(MediaRecordListener listener) {
        mCommand.setMediaRecordListener(listener);
    }

    @Override
    public void setRecorderViewChangeListener(RecorderViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCommand.onSurfaceReady(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mViewChangeListener != null) {
            mViewChangeListener.onRecorderViewSizeChange(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCommand.release();
    }
}
