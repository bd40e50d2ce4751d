/*
 * Turns horizontal drags over the player into seeks. The first drag that is mostly sideways and
 * longer than 50 pixels opens the overlay and reports a seek start through NotificationService.
 * Each later move turns the distance dragged into a target time and reports it, and lifting the
 * finger reports the final target. The listener callbacks redraw the time label and progress bar,
 * then seek and resume, or replay when playback had finished.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnGestureSeekListener;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.plugins.overlay.base.BaseGesturePlugin;
import com.nd.sdp.ele.android.video.tools.StringFormat;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 手势seek插件
 */
public class CourseGestureSeekPlugin extends BaseGesturePlugin implements OnGestureSeekListener {

    /**
     * Shows "target / length", with the target part colored.
     */
    private TextView mTvTime;
    private ProgressBar mPb;

    public CourseGestureSeekPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        mTvTime = (TextView) findViewById(R.id.tv_time);
        mPb = (ProgressBar) findViewById(R.id.pb_seek);
    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // mIsOnGesture and mIsGestureDetector are inherited flags; once set here, later moves of
        // the same gesture go straight to updateSeekBar.
        if (!mIsOnGesture) {
            if (!mIsGestureDetector && onSeekChangedStart(e1, e2)) {
                mIsOnGesture = true;
                mIsGestureDetector = true;
                this.show();
                NotificationService.get(getAppId()).onGestureSeekStart(getTime());
                return true;
            }
            return false;
        } else {
            // The offset is measured from the gesture's first event, not from the previous move.
            int xMoved = (int) (e2.getX() - e1.getX());
            updateSeekBar(xMoved);
            return true;
        }
    }

    /**
     * Example: a move of (80, 30) starts a seek; (40, 10) does not, because it is not past 50;
     * (60, 70) does not, because it is mostly vertical.
     */
    private boolean onSeekChangedStart(MotionEvent e1, MotionEvent e2) {
        int x = (int) (e2.getX() - e1.getX());
        int y = (int) (e2.getY() - e1.getY());
        int absX = Math.abs(x);
        int absY = Math.abs(y);
        return absX > absY && absX > 50;
    }

    @Override
    public void onGestureEnd(MotionEvent event) {
        super.onGestureEnd(event);
        // If no move was handled, mGestureSetTime is still -1, and onGestureSeekEnd ignores that
        // value. Resetting it afterwards keeps the next gesture from reusing this target.
        NotificationService.get(getAppId()).onGestureSeekEnd(mGestureSetTime);
        mGestureSetTime = -1;
    }

    private long mGestureSetTime = -1;

    private void updateSeekBar(int xMoved) {

        // Dragging the full app width moves a quarter of the length. Example: xMoved 270, length
        // 600000 ms, width 1080 gives 270*600000/4320 = 37500 ms. From time 100000 the target
        // becomes 137500, then it is clamped to between 0 and the length.
        long moveTime = Math.abs(xMoved) * getLength() / (getAppWidth() * 4);
        mGestureSetTime = (int) ((xMoved > 0 ? 1 : -1) * moveTime + getTime());

        if (mGestureSetTime > getLength()) {
            mGestureSetTime = getLength();
        }
        if (mGestureSetTime < 0) {
            mGestureSetTime = 0;
        }
        NotificationService.get(getAppId()).onGestureSeek(getTime(), mGestureSetTime);
    }

    @Override
    public void onGestureSeekStart(long start) {
        setTime(start, start);
    }

    @Override
    public void onGestureSeek(long start, long seekTo) {
        setTime(start, seekTo);
    }

    @Override
    public void onGestureSeekEnd(long seekTo) {
        // -1 means the gesture never produced a target.
        if (seekTo != -1) {
            if (getVideoPlayer().getVideoState() != VideoState.Finish) {
                // If seekTo returns a negative value, the seek failed; the display is reset to the
                // current time and playback is not resumed.
                if (seekTo(seekTo) >= 0) {
                    play();
                } else {
                    NotificationService.get(getAppId()).onGestureSeek(getTime(), getTime());
                }
            } else {
                replay(seekTo);
            }
        }
    }

    /**
     * Nothing is drawn unless the views exist and the length is positive; that also keeps the
     * percentage below from dividing by zero.
     */
    private void setTime(long time, long seekToTime) {
        if (mTvTime != null && getLength() > 0 && getContext() != null) {
            // The label is enabled only for a forward seek.
            mTvTime.setEnabled(seekToTime > time);
            String curTime = TimeUtils.millisToString(seekToTime, false);
            String length = TimeUtils.millisToString(getLength(), false);
            SpannableStringBuilder timeSsb = StringFormat.formatTime(getContext(), curTime, length, " / ");
            timeSsb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.efv_color14)), 0,
                    curTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime.setText(timeSsb);
            // Progress is a percentage: 137500*100/600000 = 22.
            mPb.setProgress((int) ((seekToTime * 100) / getLength()));
        }
    }
}
