/*
 * Fetches one page of shop goods for a fixed category as a single GoodsInfoEntity. getObservalble
 * stores the paging values in fields that getResourceUri formats into the query string, then wraps
 * the blocking BaseDao get() in an Observable subscribed on the io scheduler. The result reaches
 * onNext, and a DaoException reaches onError.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LiveGiftGetDao extends BaseDao<GoodsInfoEntity> {
	private String TAG = "LiveGiftGetDao";
	/**
	 * Page start and size, set by getObservalble and read by getResourceUri; they belong to the
	 * instance, not to one Observable.
	 */
	int offset;
	int limit;

	@Override
	protected String getResourceUri() {
		// Example: offset 20 and limit 10 give ...&$offset=20&$limit=10 after the category id in
		// the path.
		return String.format(SmartLiveEnvironment.getLiveShopServerHost() +
						"/goods/android/%s?shop_id=4&$offset=%s&$limit=%s&$count=true&$orderby=hot asc",
				GetOrgConfigDao.OrgConfig.STAR_GOODS_CATEGORYID, offset, limit);
	}


	public Observable<GoodsInfoEntity> getObservalble(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
		return Observable.create(new Observable.OnSubscribe<GoodsInfoEntity>() {
			@Override
			public void call(Subscriber<? super GoodsInfoEntity> subscriber) {
				try {
					GoodsInfoEntity mGoodsInfoEntity = get();
					subscriber.onNext(mGoodsInfoEntity);
					subscriber.onCompleted();
				} catch (DaoException e) {
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io());
	}
}
