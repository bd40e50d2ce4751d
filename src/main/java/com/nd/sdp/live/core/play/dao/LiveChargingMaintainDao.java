/*
 * Keeps a billing session alive by POSTing periodically to the same watch path that the finish dao
 * deletes. getObservableByPolling ticks every POLLING_TIME seconds, and on each tick it subscribes
 * to getObservable, which posts unless sending is paused. If one post takes more than 3000 ms,
 * isSendRequest is cleared. A timer sets it back after POLLING_TIME_PROLONG seconds, and ticks in
 * that window emit nothing. Every entry point rewrites bid, hid and watch_type, which feed
 * getResourceUri.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 计费 计时通知
 */
public class LiveChargingMaintainDao extends BaseDao<PlayParams> {
    private String bid;
    private String hid;
    private long watch_type;
    /**
     * 1200 seconds between keep-alive ticks.
     */
    private static final int POLLING_TIME = 20 * 60;//秒
    /**
     * 1800 seconds during which posting stays paused after a slow response.
     */
    private static final int POLLING_TIME_PROLONG = 30 * 60;//秒
    private final String TAG = "LiveChargingMaintainDao";

    @Override
    protected String getResourceUri() {
        // Here the watch type is formatted with %s, e.g. 2 becomes "2", which gives the same path
        // as the finish dao.
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/watch/%s/%s", bid, hid, watch_type);
    }

    public Observable<PlayParams> getObservable(final String bid, final String hid, final long watch_type) {
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watch_type;
        // Runs on the io scheduler with Retry(3). There is no observeOn, so values arrive on a
        // background thread.
        return Observable
                .create(new Observable.OnSubscribe<PlayParams>() {
                    @Override
                    public void call(Subscriber<? super PlayParams> subscriber) {
                        try {
                            // When sending is paused, the tick only logs and completes without a
                            // value, so the polled stream gets nothing for that tick.
                            if(isSendRequest) {
                                Logger.d(TAG,"计费getObservable-post-网络信息:"+"post hid : "+hid);
                                long curTime = System.currentTimeMillis();
                                PlayParams param = postMaintainSignal(bid, hid, watch_type);
                                // This measures the wall-clock time of the post. A post that takes
                                // 3500 ms pauses sending for 1800 s; one that takes 2000 ms does
                                // not.
                                if (System.currentTimeMillis() - curTime > 3000) {//30分钟后，恢复发送计费
                                    isSendRequest = false;
                                    // The timer's subscription is not kept, and only this callback
                                    // sets the flag back to true.
                                    Observable.timer(POLLING_TIME_PROLONG, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    isSendRequest = true;
                                                }
                                            });
                                }
                                Logger.d(TAG,"计费getObservable-post-网络信息:"+"rcv param : "+param.toString());
                                subscriber.onNext(param);
                            }else {
                                Logger.d(TAG,"计费getObservable-post-网络信息："+"30分钟后恢复");
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io());
    }

    /**
     * volatile because the timer thread writes this flag while io threads running call() read it.
     */
    private volatile boolean isSendRequest = true;

    public Observable<PlayParams> getObservableByPolling(final String bid, final String hid, final long watch_type) {
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watch_type;
        // interval's first tick comes after POLLING_TIME, so the first keep-alive post happens 20
        // minutes after subscription, not immediately.
        return Observable.interval(POLLING_TIME, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<PlayParams>>() {
                    @Override
                    public Observable<PlayParams> call(Long aLong) {
                        Logger.d(TAG,"计费getObservableByPolling："+aLong);
                        return getObservable(bid, hid, watch_type);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The fields are reassigned just before post so the URL is built from these arguments at send
     * time.
     */
    private PlayParams postMaintainSignal(String bid, String hid, long watch_type) throws DaoException {
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watch_type;
        return this.post(null);
    }
}
