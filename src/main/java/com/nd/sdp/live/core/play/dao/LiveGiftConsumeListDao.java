/*
 * Fetches one page of the user's consumption records for the CHANNEL_EMONEY currency from the gift
 * order server's search endpoint. Paging is passed as query parameters to RxDao's get.
 */
package com.nd.sdp.live.core.play.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.play.entity.LiveConsumeListEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 *
 * 拉取账户消费明细  收益明细
 */
public class LiveGiftConsumeListDao extends RxDao<LiveConsumeListEntity> {

    private String TAG = "LiveGiftConsumeListDao";

    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_CURRENCY = "currency";

    @Override
    protected String getResourceUri() {
        return  SmartLiveEnvironment.getLiveGiftOrderServerHost() + "/api/userconsume/actions/search";
    }

    /**
     * Example: offset 20 and pagesize 10 send $offset=20, $limit=10 and currency=CHANNEL_EMONEY.
     */
    public Observable<LiveConsumeListEntity> getObservalble(int offset, int pagesize) {
        ArrayMap<String, String> query = new ArrayMap<>();
        query.put(GET_QUERY_OFFSET, String.valueOf(offset));
        query.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
        query.put(GET_QUERY_CURRENCY, "CHANNEL_EMONEY");

        // Returns RxDao's observable for these query parameters.
        return get(query);
    }
}
