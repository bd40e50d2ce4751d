package com.nd.module_im.im.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A frame animation played on an image view one frame at a time (each frame's drawable resource
 * and how long it shows), without loading all frames at once as an animation drawable would: the
 * chat list's pull-to-refresh animation. It loops until stopped.
 */
public class FasterAnimationsContainer {

    public interface OnAnimationFrameChangedListener {
        void onAnimationFrameChanged(int frameIndex);
    }

    public interface OnAnimationStoppedListener {
        void onAnimationStopped();
    }

    private static class Frame {
        final int resId;
        final int duration;

        Frame(int resId, int duration) {
            this.resId = resId;
            this.duration = duration;
        }
    }

    private final List<Frame> mFrames = new ArrayList<>();
    private final SoftReference<ImageView> mImageView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIndex = -1;
    private boolean mRunning;
    private OnAnimationFrameChangedListener mFrameChangedListener;
    private OnAnimationStoppedListener mStoppedListener;

    public FasterAnimationsContainer(ImageView imageView) {
        mImageView = new SoftReference<>(imageView);
    }

    public void addFrame(int resId, int duration) {
        mFrames.add(new Frame(resId, duration));
    }

    public void setOnAnimationFrameChangedListener(OnAnimationFrameChangedListener listener) {
        mFrameChangedListener = listener;
    }

    public void setOnAnimationStoppedListener(OnAnimationStoppedListener listener) {
        mStoppedListener = listener;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public synchronized void start() {
        if (mRunning || mFrames.isEmpty()) {
            return;
        }
        mRunning = true;
        mIndex = -1;
        mHandler.post(mNextFrame);
    }

    public synchronized void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mNextFrame);
        if (mStoppedListener != null) {
            mStoppedListener.onAnimationStopped();
        }
    }

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            ImageView imageView = mImageView.get();
            if (!mRunning || imageView == null) {
                mRunning = false;
                return;
            }
            mIndex = (mIndex + 1) % mFrames.size();
            Frame frame = mFrames.get(mIndex);
            imageView.setImageResource(frame.resId);
            if (mFrameChangedListener != null) {
                mFrameChangedListener.onAnimationFrameChanged(mIndex);
            }
            mHandler.postDelayed(this, frame.duration);
        }
    };
}
