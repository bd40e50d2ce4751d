package com.nd.sdp.live.impl.play.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import java.util.Locale;

/**
 * The replay's play controls: play / pause, the progress bar with the time played and the length,
 * full screen, speed and the chat. What the viewer does goes to the worker (the replay fragment),
 * which also tells the position and the length.
 */
public class SmartPlayController extends LinearLayout {

    public interface IWorker {
        void onVideoProgressChangeByController(int progress);

        void onVideoPlayByController();

        void onVideoResumeByController();

        void onVideoPauseByController();

        void onVideoSizeChangeByController();

        void onVideoSpeedChangeByController();

        int getCurrentPositionForController();

        int getDuringForController();

        void onChatSwitch();
    }

    private static final long PROGRESS_INTERVAL = 1000;

    private final TextView mPlay;
    private final SeekBar mProgress;
    private final TextView mTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IWorker mWorker;
    private boolean mStarted;
    private boolean mPlaying;
    private boolean mTouchEnabled = true;
    private boolean mTracking;
    private int mDuration;

    private final Runnable mProgressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mWorker != null && mPlaying && !mTracking) {
                showProgress(mWorker.getCurrentPositionForController());
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public SmartPlayController(Context context) {
        this(context, null);
    }

    public SmartPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPlay = button(context, R.string.live_replay_play);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        mProgress = new SeekBar(context);
        addView(mProgress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    showTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                if (mWorker != null) {
                    mWorker.onVideoProgressChangeByController(seekBar.getProgress());
                }
            }
        });
        mTime = new TextView(context);
        addView(mTime);
        button(context, R.string.live_replay_speed).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWorker != null) {
                    mWorker.onVideoSpeedChangeByController();
                }
            }
        });
        button(context, R.string.live_chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWorker != null) {
                    mWorker.onChatSwitch();
                }
            }
        });
        button(context, R.string.live_replay_full_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWorker != null) {
                    mWorker.onVideoSizeChangeByController();
                }
            }
        });
        showTime(0);
    }

    private TextView button(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button);
        return button;
    }

    public void setIWorker(IWorker worker) {
        mWorker = worker;
    }

    /** The replay is ready: its length (milliseconds) sets the progress bar; the position follows. */
    public void start(int duration) {
        mDuration = duration;
        mProgress.setMax(Math.max(duration, 0));
        showTime(0);
        mHandler.removeCallbacks(mProgressUpdate);
        mHandler.post(mProgressUpdate);
    }

    /** Whether the controls take touches (not while they slide in or out). */
    public void enableTouch(boolean enable) {
        mTouchEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mTouchEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mProgressUpdate);
    }

    /** The first press plays the replay; later presses pause and resume it. */
    private void togglePlay() {
        if (mWorker == null) {
            return;
        }
        if (!mStarted) {
            mStarted = true;
            mPlaying = true;
            mWorker.onVideoPlayByController();
        } else if (mPlaying) {
            mPlaying = false;
            mWorker.onVideoPauseByController();
        } else {
            mPlaying = true;
            mWorker.onVideoResumeByController();
        }
        mPlay.setText(mPlaying ? R.string.live_replay_pause : R.string.live_replay_play);
    }

    private void showProgress(int position) {
        mProgress.setProgress(position);
        showTime(position);
    }

    private void showTime(int position) {
        mTime.setText(format(position) + "/" + format(mDuration));
    }

    private static String format(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
