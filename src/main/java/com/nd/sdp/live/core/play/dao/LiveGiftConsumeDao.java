/*
 * Fetches the current user's consumption record for the CHANNEL_EMONEY currency from the gift
 * order server with a blocking GET. The fetch runs on the io scheduler when the observable is
 * subscribed and emits one LiveConsumeOrProfitEntity.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 拉取镭钻
 */
public class LiveGiftConsumeDao extends BaseDao<LiveConsumeOrProfitEntity> {

    private String TAG = "LiveGiftConsumeDao";

    @Override
    protected String getResourceUri() {
        // The currency is fixed, so the URL is always host + "/api/userconsume/CHANNEL_EMONEY".
        return String.format(SmartLiveEnvironment.getLiveGiftOrderServerHost() + "/api/userconsume/%s", "CHANNEL_EMONEY");
    }

    public Observable<LiveConsumeOrProfitEntity> getObservalble() {
        return Observable
                .create(new Observable.OnSubscribe<LiveConsumeOrProfitEntity>() {
                    @Override
                    public void call(Subscriber<? super LiveConsumeOrProfitEntity> subscriber) {
                        try {
                            // A blocking GET on an io thread; its parsed body is emitted, followed
                            // by completion.
                            LiveConsumeOrProfitEntity mLiveConsumeOrProfitEntity = get();
                            subscriber.onNext(mLiveConsumeOrProfitEntity);
                            subscriber.onCompleted();
                        } catch (DaoException e) {
                            // Only DaoException reaches onError here.
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
