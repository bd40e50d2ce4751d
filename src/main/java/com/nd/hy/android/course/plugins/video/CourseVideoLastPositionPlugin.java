/*
 * Compares a playback position received from the event bus with the one stored locally for the
 * same video. If they are more than ten seconds apart, it shows a banner that counts down and then
 * seeks to the received position. The plugin listens for "get_video_last_position" between onLoad
 * and onUnLoad. The local value is read from SharedPreferences keyed by video id. The countdown is
 * an Rx interval delivered on the main thread. mSubscription is shared by the sync, button and
 * unload paths, and each path that ends the countdown unsubscribes it.
 */
package com.nd.hy.android.course.plugins.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.plugins.VideoPlayStrategyPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * <p>视频播放界面 -- 本地与远程播放位置同步提示插件</p>
 */

public class CourseVideoLastPositionPlugin extends VideoPlugin implements View.OnClickListener {

    /**
     * Milliseconds; the two positions must differ by strictly more than this, so a gap of exactly
     * 10,000 ms shows nothing.
     */
    private static final long TOLERANCE = 10 * 1000L;
    /**
     * Number of seconds shown in the banner before the automatic seek.
     */
    private static final int COUNT_DOWN = 5;
    /**
     * Opened in the constructor under the simple name of VideoPlayStrategyPlugin, so it reads
     * whatever is stored in the preference file of that name.
     */
    private SharedPreferences mSharedPreferences;
    private FrameLayout mFlRoot;
    private TextView mTvWarnContent;
    private TextView mTvCancel;
    private TextView mTvAccept;
    private Subscription mSubscription;
    /**
     * Decremented on every timer tick and reset to COUNT_DOWN each time a new countdown starts.
     */
    private int mCountDown = COUNT_DOWN;
    /**
     * Kept in a field so the accept button can seek to it after the event handler has returned.
     */
    private long mRemoteLastPosition;


    public CourseVideoLastPositionPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        mSharedPreferences = AppContextUtil.getContext().getSharedPreferences(VideoPlayStrategyPlugin.class
                .getSimpleName(), Context.MODE_PRIVATE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void onCreated() {
        super.onCreated();
        mFlRoot = (FrameLayout) findViewById(R.id.fl_root);
        mTvWarnContent = (TextView) findViewById(R.id.tv_warn_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvAccept = (TextView) findViewById(R.id.tv_accept);

        // Both buttons route to this class's onClick, which tells them apart by view id.
        mTvCancel.setOnClickListener(this);
        mTvAccept.setOnClickListener(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
        // Stopping the timer here keeps ticks from reaching a plugin that has been unloaded.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @ReceiveEvents(name = "get_video_last_position")
    private void onGetLastPositionFromRemote(long remoteLastPosition) {
        // Removes the sticky copy of the event now that it has been consumed.
        EventBus.clearStickyEvents("get_video_last_position");
        mRemoteLastPosition = remoteLastPosition;
        Video video = getVideo();
        if (video != null) {
            // A video with no local entry compares against 0. For example, a remote position of
            // 30,000 ms gives a gap of 30,000, which exceeds the tolerance and shows the banner.
            long localLastPosition = mSharedPreferences.getLong(getVideo().getVideoId(), 0L);
            syncLastPosition(mRemoteLastPosition, localLastPosition);
        }
    }

    /**
     * Example: local 95,000 and remote 100,000 differ by 5,000, so nothing happens. Local 80,000
     * and remote 100,000 differ by 20,000, so the countdown starts.
     */
    private synchronized void syncLastPosition(final long remoteLastPosition, long localLastPosition) {
        Log.d("RecordTime", "mLocalLastPosition = " + localLastPosition + " mRemoteLastPosition = " + remoteLastPosition);
        if (Math.abs(localLastPosition - remoteLastPosition) > TOLERANCE) {
            // A later event restarts the countdown instead of running a second timer beside the
            // first.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mCountDown = COUNT_DOWN;
            show();
            // The interval first emits after one second. Ticks 1 to 5 show 5, 4, 3, 2 and 1. Tick
            // 6, about six seconds after show(), finds the count at 0 and seeks.
            mSubscription = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Long aLong) {
                            if (mCountDown > 0) {
                                updateWarnContent(remoteLastPosition, mCountDown);
                            } else {
                                seekToAndHideAndStopCountDown(remoteLastPosition);
                            }
                            mCountDown--;
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private void updateWarnContent(long remoteLastPosition, int countDown) {
        // The string is filled with the remote position formatted as time text and the seconds
        // still left.
        String warnContent = AppContextUtil.getString(R.string.course_plt_last_position_warn,
                TimeUtils.millisToString(remoteLastPosition, false), countDown);
        // The views are null until onCreated has run, so the banner is only updated after that.
        if (mFlRoot != null) {
            mFlRoot.setVisibility(View.VISIBLE);
            mTvWarnContent.setText(warnContent);
        }
    }

    private void seekToAndHideAndStopCountDown(long remoteLastPosition) {
        // The timer is stopped before seeking so that no further tick can call seek again.
        hideAndStopCountDown();
        if (getVideoPlayer() != null) {
            seekTo(remoteLastPosition);
        }
    }

    private void hideAndStopCountDown() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        hide();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            hideAndStopCountDown();
        } else if (i == R.id.tv_accept) {
            // Accepting seeks to the last position received from the event, without waiting for
            // the countdown.
            seekToAndHideAndStopCountDown(mRemoteLastPosition);
        }
    }
}
