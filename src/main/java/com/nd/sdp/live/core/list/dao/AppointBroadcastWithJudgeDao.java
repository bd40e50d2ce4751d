package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Books a broadcast, or cancels the booking; the live server judges and answers whether the
 * broadcast is booked afterwards.
 */
public class AppointBroadcastWithJudgeDao extends RxDao<AppointBroadcastResp> {

    private String bid;

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + bid + "/appoints";
    }

    public Observable<AppointBroadcastResp> getObservable(String bid, boolean isUnsubscribe) {
        this.bid = bid;
        Map<String, Object> body = new HashMap<>();
        body.put("appoint", !isUnsubscribe);
        return put(body);
    }
}
