/*
 * Runs live charging over Rx. startChargeTimer opens one polling subscription from
 * LiveChargingMaintainDao and keeps it in mChargingSubscription. stopChargeTimer only sends a
 * separate finish request and leaves that poll running, so callers must also call
 * destroyChargingSubscription to cancel it. liveSeatOut is a one-shot sign-out request, and its
 * errors are logged.
 */
package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.live.core.play.dao.LiveChargingFinishDao;
import com.nd.sdp.live.core.play.dao.LiveChargingMaintainDao;
import com.nd.sdp.live.core.play.dao.LiveSeatOutDao;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class LiveStatusMonitor implements ILiveStatusMonitor {

    private static final String TAG = "LiveStatusMonitor";

    /**
     * Created on the first start and reused after that.
     */
    private LiveChargingMaintainDao mLiveChargingMaintainDao;
    /**
     * Non-null while a poll is held. It blocks a second poll and is cleared only by
     * destroyChargingSubscription.
     */
    private Subscription mChargingSubscription;

    @Override
    public void startChargeTimer(String bid, String hid, long watchType) {
        Logger.d(TAG, "计费-轮询开始");
        if (mLiveChargingMaintainDao == null) {
            mLiveChargingMaintainDao = new LiveChargingMaintainDao();
        }
        // A second start is ignored even if bid, hid or type differ, so the poll keeps the first
        // call's values.
        if (mChargingSubscription != null) {
            Logger.d(TAG, "计费-轮询开始,发现存在轮询");
            return;
        }
        // The field stays non-null even after the poll completes or errors. Later starts therefore
        // return early until destroyChargingSubscription clears it.
        mChargingSubscription = mLiveChargingMaintainDao.getObservableByPolling(String.valueOf(bid), hid,watchType)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.d(TAG, "计费-轮询结束");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlayParams>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PlayParams playParams) {

                    }
                });
    }

    @Override
    public void stopChargeTimer(String bid, String hid,long watchType) {
        Logger.d(TAG, "计费-发送结束指令");
        LiveChargingFinishDao liveChargingFinishDao = new LiveChargingFinishDao();
        // There is no observeOn here, so the log callbacks run on whatever scheduler the DAO's
        // observable emits on.
        liveChargingFinishDao.getObservable(String.valueOf(bid), hid,watchType)
                .subscribe(new Subscriber<PlayParams>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "计费-结束请求-post-失败 " + e.getMessage());
                    }

                    @Override
                    public void onNext(PlayParams playParams) {
                        Logger.d(TAG, "计费-结束请求-post-成功 ");

                    }
                });
    }

    @Override
    public void destroyChargingSubscription() {
        // Unsubscribing fires the doOnUnsubscribe log. Nulling the field lets the next
        // startChargeTimer open a fresh poll.
        if (mChargingSubscription != null) {
            mChargingSubscription.unsubscribe();
            mChargingSubscription = null;
        }
    }

    @Override
    public void liveSeatOut(String bid, String hid) {
        LiveSeatOutDao liveSeatOutDao = new LiveSeatOutDao();
        // The result is moved to the main thread, but only errors are used, and they are logged by
        // message.
        liveSeatOutDao.getObservable(String.valueOf(bid), hid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveSeatResp>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(TAG,e.getMessage());
                            }

                            @Override
                            public void onNext(LiveSeatResp liveSeatInResp) {

                            }
                        }
                );
    }
}
