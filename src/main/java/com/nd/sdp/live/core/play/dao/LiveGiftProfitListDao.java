/*
 * Pages through the user's CHANNEL_EMONEY income records on the search endpoint. Paging and
 * currency are sent as query parameters through RxDao.get rather than in the path, so one instance
 * keeps no per-call state.
 */
package com.nd.sdp.live.core.play.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.play.entity.LiveProfitListEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 获取邦粒收入流水（多条数据）
 */
public class LiveGiftProfitListDao extends RxDao<LiveProfitListEntity> {
	private String TAG = "LiveGiftProfitListDao";

	@Override
	protected String getResourceUri() {
		return SmartLiveEnvironment.getLiveGiftProfitServerHost() + "/api/userprofit/actions/search";
	}

	public Observable<LiveProfitListEntity> getObservalble(int offset, int pagesize) {
		ArrayMap<String, String> query = new ArrayMap<>();
		// Example: offset 40 and pagesize 20 send $offset=40 and $limit=20.
		query.put("$offset", String.valueOf(offset));
		query.put("$limit", String.valueOf(pagesize));
		query.put("currency", "CHANNEL_EMONEY");
		return get(query);
	}
}
