package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.SmartLiveComponent;
import com.nd.sdp.live.core.play.dao.ReplayDanmaKuDao;
import com.nd.sdp.live.core.play.dao.ReplayDetailDao;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.monitor.ReplayStatusMonitor;
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The replay's presenter: it loads the replay (its file, name and chat room), plays it through the
 * live play kit in the view's container, and passes play, pause, seek and speed on to the player.
 * Once the replay plays, its watch is reported to the live server (start, heartbeat, and the time
 * watched at its end or when the screen goes) by the replay status monitor, and the chat messages
 * of the part being played go to the view (danmaku).
 */
public class SmartLiveReplyPresenter implements ISmartLiveReplayContract.Presenter, VideoLiveStateListener {

    private static final String TAG = "SmartLiveReplyPresenter";

    private final Context mContext;
    private final String mPlayName;
    private final ISmartLiveReplayContract.View mView;
    private final VideoLivePlayKit mPlayKit;
    private final NetworkChecker mNetworkChecker;
    private String mReplayId;
    private ReplayEntity mReplay;
    private String mPlayPath;
    private Subscription mReplaySubscription;
    private final ReplayStatusMonitor mReplayStatusMonitor;
    private boolean mWatchStarted;
    /** Seconds of the replay whose chat messages are asked for at a time (the danmaku over it). */
    private static final int DANMAKU_WINDOW = 10;
    private int mDanmakuFrom = -DANMAKU_WINDOW;
    private Subscription mDanmakuSubscription;
    private Subscription mMessagesSubscription;

    @SuppressWarnings("unchecked")
    public SmartLiveReplyPresenter(Context context, String playName, String replayId, ISmartLiveReplayContract.View view) {
        mContext = context;
        mPlayName = playName;
        mReplayId = replayId;
        mView = view;
        mNetworkChecker = new NetworkChecker(context);
        mPlayKit = SmartLiveComponent.getVideoLivePlayKit(context.getApplicationContext());
        mPlayKit.initKit(context.getApplicationContext());
        mReplayStatusMonitor = new ReplayStatusMonitor(this);
    }

    @Override
    public void requestReplayData(String replayId) {
        mReplayId = replayId;
        mReplaySubscription = new ReplayDetailDao().getObservable(replayId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplayEntity>() {
                    @Override
                    public void call(ReplayEntity replay) {
                        mReplay = replay;
                        mPlayPath = replay.getReplayPath();
                        if (mView.canOperateView()) {
                            mView.replayLoadComplete(replay);
                            mView.startReplay(replay.getReplayName(), replay.getGid());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(TAG, "replay " + mReplayId + ": " + throwable.getMessage());
                        if (mView.canOperateView()) {
                            mView.remindUser(Style.LOAD_FAIL);
                            mView.toast(R.string.live_remind_load_fail_load_fail);
                        }
                    }
                });
    }

    /** Prepares the replay's file in the view's container; the player tells when it is ready. */
    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        if (mPlayPath == null || !mView.canOperateView()) {
            return;
        }
        VideoLivePlayConfiguration config = new VideoLivePlayConfigurationImp();
        config.setPlayPath(mPlayPath);
        // a file on demand (not a stream)
        config.put("KEY_MEDIA_TPYE", 1);
        config.put("KEY_ALLOW_MOBILE_NET", 1);
        config.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FIT");
        mPlayKit.preview(mContext, mPlayName, config, mView.getPlayerContainerViewGroup());
        VideoLiveMediaPlayer player = mPlayKit.getVideoLiveMediaPlayer(mPlayName);
        if (player != null) {
            player.addVideoLiveStateListener(this);
        }
    }

    @Override
    public void play() {
        try {
            mPlayKit.play(mPlayName);
        } catch (Exception e) {
            Logger.w(TAG, "play: " + e.getMessage());
        }
    }

    @Override
    public void resume() {
        try {
            mPlayKit.resume(mPlayName);
        } catch (Exception e) {
            Logger.w(TAG, "resume: " + e.getMessage());
        }
    }

    @Override
    public void pause() {
        try {
            mPlayKit.pause(mPlayName);
        } catch (Exception e) {
            Logger.w(TAG, "pause: " + e.getMessage());
        }
    }

    @Override
    public void reload() {
        if (mReplay == null) {
            requestReplayData(mReplayId);
        } else {
            start();
        }
    }

    @Override
    public boolean hasNet() {
        return mNetworkChecker.isOnline(mContext);
    }

    /** To a time, in milliseconds. */
    @Override
    public void seekTo(int progress) {
        mPlayKit.seekTo(mPlayName, progress);
    }

    /** To a part of the whole (0 to 1). */
    @Override
    public void seekTo(float seekProgress) {
        mPlayKit.seekTo(mPlayName, seekProgress);
    }

    /** No page of the play screen lists a replay's segments (no segment tab), so none is picked. */
    @Override
    public void changeSegmentData(ReplaySegment segment) {
    }

    @Override
    public void setPlaySpeed(float speed) {
        try {
            mPlayKit.setPlaySpeed(mPlayName, speed);
        } catch (Exception e) {
            Logger.w(TAG, "speed: " + e.getMessage());
        }
    }

    @Override
    public int getCurrentPosition() {
        return mPlayKit.getCurrentPosition(mPlayName);
    }

    @Override
    public int getDisplayDuring() {
        return mPlayKit.getDuration(mPlayName);
    }

    /** The caption of the replay: its name. */
    @Override
    public String getCaption() {
        return mReplay == null ? "" : mReplay.getReplayName();
    }

    /** The replay's share address is not known to the app (no share page for replays): nothing is shared. */
    @Override
    public void share2Social() {
        Logger.w(TAG, "share2Social: replays are not shared");
    }

    /** The replay's chat messages of a time window of the replay (in seconds), page by page, to the view. */
    @Override
    public void requestMessagesData(String replayId, final int startTime, int endTime, int page, int pageSize) {
        if (mMessagesSubscription != null) {
            mMessagesSubscription.unsubscribe();
        }
        mMessagesSubscription = new ReplayDanmaKuDao().getObservable(replayId, startTime, endTime, page * pageSize, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplayMessageEntity>() {
                    @Override
                    public void call(ReplayMessageEntity messages) {
                        if (mView.canOperateView()) {
                            mView.addReplayMessage(startTime, messages);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "messages: " + throwable.getMessage());
                    }
                });
    }

    /**
     * While the replay plays, each second: once its position leaves the window asked for, the next window's messages
     * (only while the screen has its danmaku layer, which attaches once the chat rights are known: the screen drops
     * messages that come before it).
     */
    private void startDanmaku() {
        mDanmakuSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        int position = getCurrentPosition() / 1000;
                        if ((position < mDanmakuFrom || position >= mDanmakuFrom + DANMAKU_WINDOW) && mContext instanceof FragmentActivity
                                && ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("SmartLiveDanmakuFragment") != null) {
                            mDanmakuFrom = position;
                            requestMessagesData(mReplayId, position, position + DANMAKU_WINDOW, 0, 50);
                        }
                    }
                });
    }

    /** Ends the watch reported to the live server, with the time watched (before the player goes). */
    private void endWatch() {
        mReplayStatusMonitor.stopWatchHeartBeatTimer(mReplayStatusMonitor.getReplay_id(), mReplayStatusMonitor.getHid());
    }

    @Override
    public void destroy() {
        if (mReplaySubscription != null) {
            mReplaySubscription.unsubscribe();
        }
        endWatch();
        if (mDanmakuSubscription != null) {
            mDanmakuSubscription.unsubscribe();
        }
        if (mMessagesSubscription != null) {
            mMessagesSubscription.unsubscribe();
        }
        VideoLiveMediaPlayer player = mPlayKit.getVideoLiveMediaPlayer(mPlayName);
        if (player != null) {
            player.removeVideoLiveStateListener(this);
        }
        try {
            mPlayKit.destory(mPlayName);
        } catch (Exception e) {
            Logger.w(TAG, "destroy: " + e.getMessage());
        }
    }

    @Override
    public void onLivePrepared(Object player) {
        if (mView.canOperateView()) {
            mView.setBannerVisibility(View.GONE);
            mView.synchronizeVideoInfo(getDisplayDuring(), getCurrentPosition());
            mView.onLivePrepared();
        }
    }

    @Override
    public void onLiveStartPlay(Object player) {
        if (!mWatchStarted) {
            mWatchStarted = true;
            mReplayStatusMonitor.startWatchReplayTimer(mReplayId);
            startDanmaku();
        }
        if (mView.canOperateView()) {
            mView.remindUser(Style.NONE);
        }
    }

    @Override
    public void onLiveStopPlay(Object player) {
    }

    @Override
    public void onLiveCompleted(Object player) {
        endWatch();
        if (mView.canOperateView()) {
            mView.remindUser(Style.REPLAY_CLOSED);
        }
    }

    @Override
    public void onLiveLoading(Object player) {
    }

    @Override
    public void onLiveStateChange(Object player, int state, String msg) {
    }
}
