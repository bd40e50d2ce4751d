/*
 * Extends the media player so that each start schedules a timer task that reports the playback
 * position to a listener every second, either on the timer thread or posted through a Handler if
 * one was set. stop cancels that task, and release cancels the shared timer.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class NdMediaPlayer extends MediaPlayer
{
	private Timer mTimer;
	private TimerTask mTimerTask;
	private OnPositionChangeListener mOnPositionChangeListener;
	private Handler mTimerHandler;
	
	public NdMediaPlayer() {
		mTimer = new Timer();
	}
	
	@Override
    public void start() throws IllegalStateException {
        super.start();
        // Cancelling the old task first stops a repeated start from leaving two tasks reporting at
        // once.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        
        mTimerTask =  new TimerTask() {

			@Override
			public void run() {
				// Pause is not overridden, so the task keeps running while paused but reports
				// nothing.
				if (mOnPositionChangeListener != null && isPlaying()) {
					// The position is read on the timer thread and captured before posting, so the
					// Handler delivers that tick's value.
					final int position = getCurrentPosition();
					if (mTimerHandler != null) {
						mTimerHandler.post(new Runnable() {	
							@Override
							public void run() {
								mOnPositionChangeListener.onPositionChange(position);  // 暂停不算
							} 
						});
					} else {
				        mOnPositionChangeListener.onPositionChange(position);
					}
				}
			}
        };
        
        // The first report runs at once, then one every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000); // 间隔一秒更新一次
    }
	
	@Override
    public void stop() throws IllegalStateException {
        super.stop();
        if (mTimerTask != null) {
        	mTimerTask.cancel();
        }
    }
	 
	@Override
    public void release() {
        super.release();
        if (mTimer != null) {
        	mTimer.cancel();
        }
    }
    
    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
    	mOnPositionChangeListener = listener;
    }
    
    /**
     * The single-argument setter leaves any earlier Handler in place.
     */
    public void setOnPositionChangeListener(Handler handler, OnPositionChangeListener listener) {
    	mTimerHandler = handler;
    	mOnPositionChangeListener = listener;
    }
    
    public static interface OnPositionChangeListener {
    	/**
    	 * 播放位置改变
    	 * @param position 当前的播放位置
    	 */
    	void onPositionChange(int position);
    }
}
