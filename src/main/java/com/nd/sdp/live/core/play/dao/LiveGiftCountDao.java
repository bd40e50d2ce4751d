/*
 * Fetches the total gift count for a broadcast from the live server with a blocking GET. The
 * request runs on the io scheduler when the observable is subscribed and emits one
 * LiveGiftCountEntity.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 *
 * 拉取礼物总数
 */
public class LiveGiftCountDao extends BaseDao<LiveGiftCountEntity> {

    private String TAG = "LiveGiftGetDao";
    /**
     * Read by getResourceUri; getObservalble sets it before the request runs.
     */
    String bid;
    String sid;

    @Override
    protected String getResourceUri() {
        // Example: bid "b1" gives host + "/api/gift/count/b1".
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/gift/count/%s", bid);
    }

    public Observable<LiveGiftCountEntity> getObservalble(String bid, String sid) {
        this.bid = bid;
        this.sid = sid;
        return Observable
                .create(new Observable.OnSubscribe<LiveGiftCountEntity>() {
                    @Override
                    public void call(Subscriber<? super LiveGiftCountEntity> subscriber) {
                        try {
                            // A blocking GET on the io thread; its parsed body is emitted,
                            // followed by completion.
                            LiveGiftCountEntity mLiveGiftCountEntity = get();
                            subscriber.onNext(mLiveGiftCountEntity);
                            subscriber.onCompleted();
                        } catch (DaoException e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
