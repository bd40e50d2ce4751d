/*
 * Reads the current user's accumulated income in the CHANNEL_EMONEY currency as one
 * LiveConsumeOrProfitEntity. The URI is constant, so the DAO keeps no per-call state.
 * getObservalble runs the blocking get() on the io scheduler, emitting the entity or passing a
 * DaoException to onError.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Desc :  用户累计收入获取
 */
public class LiveGiftProfitDao extends BaseDao<LiveConsumeOrProfitEntity> {
	private String TAG = "LiveGiftConsumeDao";

	@Override
	protected String getResourceUri() {
		// The currency is formatted into the path, giving <host>/api/userprofit/CHANNEL_EMONEY.
		return String.format(SmartLiveEnvironment.getLiveGiftProfitServerHost() + "/api/userprofit/%s",
				"CHANNEL_EMONEY");
	}

	public Observable<LiveConsumeOrProfitEntity> getObservalble() {
		return Observable.create(new Observable.OnSubscribe<LiveConsumeOrProfitEntity>() {
			@Override
			public void call(Subscriber<? super LiveConsumeOrProfitEntity> subscriber) {
				try {
					LiveConsumeOrProfitEntity mLiveConsumeOrProfitEntity = get();
					subscriber.onNext(mLiveConsumeOrProfitEntity);
					subscriber.onCompleted();
				} catch (DaoException e) {
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io());
	}
}
