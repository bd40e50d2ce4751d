/*
 * Starts billing for watching a broadcast and obtains the playback parameters. It POSTs a
 * PlayParamsDaoRequest, which carries the watch type and a seat hid, to the broadcast's watch
 * path. getObservable wraps requestPlayParams, which tags the returned PlayParams with the
 * requested watch type. The observable runs on the io scheduler with Retry(3) and has no
 * observeOn.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.PlayParamsDaoRequest;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 *
 * 执行 接听拨叫请求
 */
public class LiveChargingStartDao extends BaseDao<PlayParams> {

    private String bid;
    private final String TAG = "Heartbeat-LiveChargingStartDao";

    @Override
    protected String getResourceUri() {
        // Base watch path; the maintain and finish daos extend it with hid and watch type.
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/watch", bid);
    }

    public Observable<PlayParams> getObservable(final String bid,final long watch_type,final  String seat_hid) {
        this.bid = bid;
        return Observable
                .create(new Observable.OnSubscribe<PlayParams>() {
                    @Override
                    public void call(Subscriber<? super PlayParams> subscriber) {
                        try {
                            // The seat hid is passed as the third argument and becomes the
                            // request's hid.
                            PlayParams params = requestPlayParams(bid, watch_type, seat_hid);

                            subscriber.onNext(params);

                        } catch (Exception e) {
                            // The error is logged and then forwarded, so Retry(3) decides whether
                            // the request is tried again.
                            Logger.e(TAG, "requestPlayParams 出错:");
                            subscriber.onError(e);
                        }

                        subscriber.onCompleted();
                    }
                })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 接听请求操作、播放凭证获取操作
     */
    PlayParams requestPlayParams(String bid, long watch_type, String hid) throws DaoException {
        // bid is set again here so the URL is right even when this package-level method is called
        // directly.
        this.bid = bid;

        PlayParamsDaoRequest request = new PlayParamsDaoRequest(watch_type, hid);
        PlayParams params = this.post(request);

        // The requested watch type is stored on the response object for the caller.
        params.setCurrentWatchType(watch_type);

        return params;

    }
}
