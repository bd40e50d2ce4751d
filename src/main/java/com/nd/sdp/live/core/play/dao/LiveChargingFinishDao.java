/*
 * Ends billing for watching a broadcast by sending a DELETE to the second live server's watch
 * path, built from the broadcast id, the hid and the watch type. getObservable stores all three
 * values in fields that getResourceUri reads. On subscription it runs the delete on the io
 * scheduler with Retry(2) and emits the response on the main thread.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 结束计费dao
 */
public class LiveChargingFinishDao extends BaseDao<PlayParams> {
    private String bid;
    private String hid;
    private long watch_type;

    @Override
    protected String getResourceUri() {
        // %d formats the long watch type, e.g. bid "b1", hid "h9" and watch_type 2 give
        // ".../api/broadcasts/b1/actions/watch/h9/2".
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/watch/%s/%d", bid, hid, watch_type);
    }

    public Observable<PlayParams> getObservable(String bid, String hid, long watch_type) {
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watch_type;
        return Observable
                .create(new Observable.OnSubscribe<PlayParams>() {
                    @Override
                    public void call(Subscriber<? super PlayParams> subscriber) {
                        try {
                            // The DELETE response, parsed as PlayParams, is the single value
                            // emitted.
                            subscriber.onNext(delete());
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .retry(new Retry(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
