/*
 * Posts a VIP barrage message to a broadcast. sendVipDanmakuObservalble stores the business id for
 * getResourceUri and returns an Observable that runs on the io scheduler. On subscription it
 * builds a LiveVipDanmakuSendRequest with the text and a type derived from xLauncherMode, then
 * emits the LiveVipDanmakuSendResp.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.LiveVipDanmakuSendRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * VIP发送弹幕
 */

public class LiveVipDanmakuSendDao extends BaseDao<LiveVipDanmakuSendResp> {
	private String TAG = "LiveVipDanmakuSendDao";

	String businessId;


	@Override
	protected String getResourceUri() {
		String url = String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/barrage/%s", businessId);
		return url;
	}

	public Observable<LiveVipDanmakuSendResp> sendVipDanmakuObservalble(String businessId, String content, long xLauncherMode) {
		this.businessId = businessId;
		return Observable.create(new Observable.OnSubscribe<LiveVipDanmakuSendResp>() {
			@Override
			public void call(Subscriber<? super LiveVipDanmakuSendResp> subscriber) {
				try {
					LiveVipDanmakuSendRequest request = new LiveVipDanmakuSendRequest();
					// Mode 0 maps to type 1 and mode 1 to type 0. Any other mode never calls
					// setType, so the request keeps its initial type.
					if (xLauncherMode == 0) {
						request.setType(1);
					}
					if (xLauncherMode == 1) {
						request.setType(0);
					}

					request.setMsg(content);
					LiveVipDanmakuSendResp mLiveVipDanmakuSendResp = post(request);
					subscriber.onNext(mLiveVipDanmakuSendResp);
				} catch (DaoException de) {
					//网络请求错误
					subscriber.onError(de);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io());
	}
}
