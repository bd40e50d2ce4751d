package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * The broadcasts the user has booked, newest first, a page at a time.
 */
public class MyAppointBroadcastDao extends RxDao<MyAppointBroadcastResp> {

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/appoints";
    }

    public Observable<MyAppointBroadcastResp> get(long offset, long pagesize) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put(GetFollowsListDao.GET_QUERY_OFFSET, offset + "");
        map.put(GetFollowsListDao.GET_QUERY_LIMIT, pagesize + "");
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ? getAppendOrgid(map) : get(map);
    }

    /** The user's booking of one broadcast: one item when it is booked, none when not. */
    public Observable<MyAppointBroadcastResp> getObservable1(String bid) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("bid", bid);
        return get(map);
    }
}
