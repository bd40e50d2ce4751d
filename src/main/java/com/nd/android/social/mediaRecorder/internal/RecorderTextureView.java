package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

/**
 * Camera preview on a {@link TextureView}.
 */
public class RecorderTextureView extends TextureView implements BaseRecorder, TextureView.SurfaceTextureListener {

    private final RecorderCommand mCommand;
    private RecorderViewChangeListener mViewChangeListener;

    public RecorderTextureView(Context context) {
        super(context);
        mCommand = new RecorderCommand(context);
        setSurfaceTextureListener(this);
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
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mViewChangeListener != null) {
            mViewChangeListener.onRecorderViewSizeChange(width, height);
        }
        mCommand.onSurfaceReady(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mViewChangeListener != null) {
            mViewChangeListener.onRecorderViewSizeChange(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mCommand.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
