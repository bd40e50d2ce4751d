/*
 * Leaves a broadcast seat by sending DELETE to the seat record named by the broadcast id and a
 * second id. getObservable writes both ids into fields read by getResourceUri. It then returns an
 * Observable that runs delete() on the io scheduler and delivers the LiveSeatResp or the
 * DaoException on the main thread.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下麦
 */
public class LiveSeatOutDao extends BaseDao<LiveSeatResp> {
    private String bid;
    private String hid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/seat/%s", bid, hid);
    }

    public Observable<LiveSeatResp> getObservable(String eid, String aid) {
        bid = eid;
        hid = aid;
        return Observable.create(new Observable.OnSubscribe<LiveSeatResp>() {
            @Override
            public void call(Subscriber<? super LiveSeatResp> subscriber) {
                try {
                    // Only DaoException is caught; any other exception from delete leaves call
                    // without reaching onError here.
                    subscriber.onNext(delete());
                } catch (DaoException de) {
                    subscriber.onError(de);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
