/*
 * Lets an audience member apply to connect to a broadcast and withdraw that application, using one
 * endpoint keyed by the bid given at construction. applyConnectObservable POSTs to it with no body
 * and disApplyConnectObservable sends a DELETE to the same URL. Both run on the io scheduler and
 * deliver on the Android main thread. disApplyConnect sends the same DELETE itself and subscribes
 * at once with handlers that discard every outcome.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.live.core.play.dao.resp.ApplayConnectResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请连麦操作请求
 */
public class LiveApplyConnectDao extends BaseDao<ApplayConnectResp> {

    /**
     * Set only in the constructor, so one instance always targets one broadcast.
     */
    private String bid;

    public LiveApplyConnectDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        // Example: bid "b1" gives host + "/api/broadcasts/b1/audience/actions/apply/connects".
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/audience/actions/apply/connects", bid);
    }

    /**
     * Nothing is sent until subscription, and each subscription issues a fresh POST.
     */
    public Observable<ApplayConnectResp> applyConnectObservable() {
        return Observable
                .create(new Observable.OnSubscribe<ApplayConnectResp>() {
                    @Override
                    public void call(Subscriber<? super ApplayConnectResp> subscriber) {
                        try {
                            // A null body is sent, so the broadcast id in the path is the only
                            // data the request carries.
                            subscriber.onNext(post(null));
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Withdraws the application with a DELETE on the apply path and emits the response on the main
     * thread.
     */
    public Observable<ApplayConnectResp> disApplyConnectObservable() {
        return Observable
                .create(new Observable.OnSubscribe<ApplayConnectResp>() {
                    @Override
                    public void call(Subscriber<? super ApplayConnectResp> subscriber) {
                        try {
                            subscriber.onNext(delete());
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消连麦
     */
    public void disApplyConnect(){
        // Fire-and-forget: this subscribes immediately on the IM executor's io scheduler and
        // returns to the caller at once. Callers that need the result use
        // disApplyConnectObservable.
        Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        try {
                            ApplayConnectResp resp  = delete();
                            // A null response becomes DaoException(-1, "response invalid"), so
                            // success requires a non-null body; onNext is never called here.
                            if(resp != null) {
                                subscriber.onCompleted();
                            }
                            else {
                                subscriber.onError(new DaoException(-1, "response invalid"));
                            }
                        } catch (DaoException e) {
                            // Only DaoException is caught here; the stack trace is printed before
                            // the error is forwarded.
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Object>() {
                    // These handlers do nothing, so completion and errors are dropped.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object s) {

                    }
                });
    }
}
