/*
 * Tracks a replay viewing session against the server. startWatchReplayTimer cancels any earlier
 * session and sends a start request. It stores the returned replay id and hid, then sends an
 * extend heartbeat every ReplayExtendInterval seconds with the presenter's current position.
 * stopWatchHeartBeatTimer cancels both subscriptions and sends an end request with the final watch
 * time, but only if a heartbeat was running. The three DAOs are created on first use and reused,
 * so they keep the ids from the call that built them.
 */
package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.live.core.play.dao.LiveReplayEndWatchDao;
import com.nd.sdp.live.core.play.dao.LiveReplayExtendWatchDao;
import com.nd.sdp.live.core.play.dao.LiveReplayStartWatchDao;
import com.nd.sdp.live.core.play.dao.request.LiveReplayExtendRequest;
import com.nd.sdp.live.core.play.dao.request.LiveReplayStartWatchRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveReplayStartWatchResp;
import com.nd.sdp.live.core.play.presenter.imp.SmartLiveReplyPresenter;
import com.nd.sdp.live.core.util.Action1Subscribe;
import com.nd.sdp.live.core.util.SimpleSubscribe;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReplayStatusMonitor implements IReplayStatusMonitor {
    private static final String TAG = "ReplayStatusMonitor";

    /**
     * Used in seconds as both the first delay and the period, so the first heartbeat goes out 1200
     * s after the start response.
     */
    private static final int ReplayExtendInterval = 1200;
    private LiveReplayStartWatchDao mLiveReplayStartWatchDao;
    private LiveReplayEndWatchDao mLiveReplayEndWatchDao;
    private LiveReplayExtendWatchDao mLiveReplayExtendWatchDao;
    private SmartLiveReplyPresenter mSmartLiveReplyPresenter;
    /**
     * Heartbeat subscription, set only after a start response arrives and cleared by a restart or
     * a stop.
     */
    private Subscription mReplaymaintainWatchTimer;
    /**
     * Pending start request. Unsubscribing it on restart or stop keeps a late response from
     * starting a heartbeat.
     */
    private Subscription mReplayStartWatchSubscription;
    /**
     * Set from each start response and read only through the getters.
     */
    private String replay_id;
    private String hid;


    public ReplayStatusMonitor(SmartLiveReplyPresenter smartLiveReplyPresenter) {
        mSmartLiveReplyPresenter = smartLiveReplyPresenter;
    }

    @Override
    public void maintainWatchReplayTimer(String replayId, String hid) {
        if (mLiveReplayExtendWatchDao == null) {
            // Built only on the first call, so later replayId and hid arguments never reach the
            // existing DAO.
            mLiveReplayExtendWatchDao = new LiveReplayExtendWatchDao(replayId, hid);
        }
        LiveReplayExtendRequest replayExtendRequest = new LiveReplayExtendRequest();
        // The position is divided by 1000 and truncated, so 65432 is sent as "65".
        replayExtendRequest.setWatch_time(String.valueOf((mSmartLiveReplyPresenter.getCurrentPosition() / 1000)));
        mLiveReplayExtendWatchDao.getObservable(replayExtendRequest)
                .subscribe(new SimpleSubscribe());
    }

    @Override
    public void startWatchReplayTimer(String replayId) {
        // Clears an earlier session first, so a restart never leaves two heartbeats running.
        if (mReplaymaintainWatchTimer != null && !mReplaymaintainWatchTimer.isUnsubscribed()) {
            mReplaymaintainWatchTimer.unsubscribe();
            mReplaymaintainWatchTimer = null;
        }
        if (mReplayStartWatchSubscription != null && !mReplayStartWatchSubscription.isUnsubscribed()) {
            mReplayStartWatchSubscription.unsubscribe();
        }
        if (mLiveReplayStartWatchDao == null) {
            // Created once, so a later call with another replayId reuses the DAO built for the
            // first one.
            mLiveReplayStartWatchDao = new LiveReplayStartWatchDao(replayId);
        }
        LiveReplayStartWatchRequest liveReplayStartWatchRequest = new LiveReplayStartWatchRequest("android");
        mReplayStartWatchSubscription = mLiveReplayStartWatchDao.getObservable(
                liveReplayStartWatchRequest)
                .subscribe(new Action1<LiveReplayStartWatchResp>() {
                    @Override
                    public void call(final LiveReplayStartWatchResp liveReplayStartWatchResp) {
                        setReplay_id(liveReplayStartWatchResp.getReplay_id());
                        setHid(liveReplayStartWatchResp.getHid());
                        // Drops a heartbeat that an earlier response may have started before a new
                        // one replaces it.
                        if (mReplaymaintainWatchTimer != null) {
                            mReplaymaintainWatchTimer.unsubscribe();
                        }
                        mReplaymaintainWatchTimer =
                                Observable.interval(ReplayExtendInterval, ReplayExtendInterval, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1Subscribe<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // Uses the ids from this response, not the replayId argument of
                                // startWatchReplayTimer.
                                maintainWatchReplayTimer(liveReplayStartWatchResp.getReplay_id(), liveReplayStartWatchResp.getHid());
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is only printed and no heartbeat starts, so a later stop sends
                        // no end request.
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });

    }


    @Override
    public void stopWatchHeartBeatTimer(String replayId, String hid) {
        if (mReplayStartWatchSubscription != null && !mReplayStartWatchSubscription.isUnsubscribed()) {
            mReplayStartWatchSubscription.unsubscribe();
        }
        // The end request is sent only while a heartbeat is active. Stopping twice, or stopping
        // before the start response arrives, reports nothing.
        if (mReplaymaintainWatchTimer != null && !mReplaymaintainWatchTimer.isUnsubscribed()) {
            mReplaymaintainWatchTimer.unsubscribe();
            mReplaymaintainWatchTimer = null;
            endWatchHeartBeatTimer(replayId, hid);
        }
    }

    @Override
    public void endWatchHeartBeatTimer(String replayId, String hid) {
        if (mLiveReplayEndWatchDao == null) {
            mLiveReplayEndWatchDao = new LiveReplayEndWatchDao(replayId, hid);
        }
        String watch_time;
        int pos = mSmartLiveReplyPresenter.getCurrentPosition();
        int during = mSmartLiveReplyPresenter.getDisplayDuring();
        // For example, a duration of 300000 with a position of 300000 sends "1". A position of
        // 65432 sends "65". The during > 0 check makes a position and duration of 0 fall through
        // to pos / 1000.
        if (during > 0 && pos == during) {
            //播放到结尾时，观看时长按1上报
            watch_time = String.valueOf(1);
        } else {
            watch_time = String.valueOf(pos / 1000);
        }

        LiveReplayExtendRequest replayExtendRequest = new LiveReplayExtendRequest(watch_time);
        // The end request reuses the extend request type, filled only with watch_time.
        mLiveReplayEndWatchDao.getObservable(replayExtendRequest)
                .subscribe(new SimpleSubscribe());
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }
}
