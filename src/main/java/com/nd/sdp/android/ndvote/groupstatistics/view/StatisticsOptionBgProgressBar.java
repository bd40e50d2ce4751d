/*
 * An image view that shows its drawable, when that drawable is a ClipDrawable, clipped to a
 * fraction between 0 and 1, and can animate that fraction downward from a start value to an end
 * value. A run schedules a daemon Timer whose task only posts a message, so the Handler does each
 * step on the thread that built the view. Each step draws mNextPercent and then lowers it by 0.01,
 * until it falls below mEndPercent and the timer is cancelled. mNextPercent is shared by the
 * drawing, the stepping and getCurrentProgress.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Timer;
import java.util.TimerTask;

public class StatisticsOptionBgProgressBar extends AppCompatImageView {

    private static final int UPDATE_MSG_ID = 1;
    private float mNextPercent = 1.0f;
    private float mEndPercent;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler = new Handler() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setProgressLevelLoop(mNextPercent);
        }
    };

    public StatisticsOptionBgProgressBar(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public StatisticsOptionBgProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressLevel(float percent) {
        Drawable d = this.getDrawable();

        if (d instanceof ClipDrawable) {
            final ClipDrawable cd = (ClipDrawable) d;
            // ClipDrawable levels run from 0 to 10000, so 0.5 becomes level 5000. Other drawables
            // are left as they are, and mNextPercent is not touched for them.
            cd.setLevel((int) (10000 * percent));
            mNextPercent = percent;
            System.out.println("percent:"+percent);
        }
    }

    private void setProgressLevelLoop(float percent){
        // The run stops once the next value is below the end. If end is above start, the first
        // tick stops it without drawing anything.
        if (percent < mEndPercent){
            mTimer.cancel();
            mHandler.removeMessages(UPDATE_MSG_ID);
        }else{
            setProgressLevel(percent);
            final float decayRate = 0.01f;
            // At one step per tick, a run from 1.0 to 0.5 takes about 50 ticks.
            mNextPercent -= decayRate;
        }
    }

    /**
     * After a tick this is the value to be drawn next, which is 0.01 below what is currently
     * shown.
     */
    public float getCurrentProgress(){
        return mNextPercent;
    }

    /**
     * Continues downward from wherever the previous run or setProgressLevel left the value.
     */
    public void addProgressAnimation(float end){
        final float start = mNextPercent;
        setProgressLevelAnimation(start , end);
    }

    public void startProgressAnimation(float end){
        final float start = 1.0f;
        setProgressLevelAnimation(start , end);
    }

    private void setProgressLevelAnimation(float start,float  end){
        final long duration = 1000;
        // Cancelling the old task stops it from posting further steps into the new run.
        if (mTimerTask != null){
            mTimerTask.cancel();
        }
        mTimerTask = new MyTimerTask();
        // A fresh daemon Timer is made on every call; the previous Timer is cancelled first.
        if (mTimer != null){
            mTimer.cancel();
        }
        mTimer = new Timer(true);
        mEndPercent = end;
        mNextPercent = start;
        float off = Math.abs(end - start);
        // Tick interval spreads the run over one second: start 1.0, end 0.5 gives off 0.5 and
        // delay 2000, and start equal to end divides by zero.
        long delay = (long)(duration / off);
        mTimer.schedule(mTimerTask,0,delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Resetting to full makes a reattached view start its next continued run from 1.0.
        mNextPercent = 1.0f;
        if (mTimer != null){
            mTimer.cancel();
        }
        mHandler.removeMessages(UPDATE_MSG_ID);
    }

    /**
     * Posts a message on each timer tick; the drawable is only changed in the Handler.
     */
    class MyTimerTask extends TimerTask{

        MyTimerTask() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = UPDATE_MSG_ID;
            mHandler.sendMessage(message);
        }
    }
}
