package com.nd.sdp.live.host.core.alarm.dao;

import com.nd.sdp.live.host.core.alarm.dao.resp.GetServerTimeResp;

import rx.Observable;
import rx.functions.Func1;

/**
 * The live server's time, as the live login gave it (the my-zone time query).
 */
public class GetServerTimeDao {

    /** entity is not used. */
    public Observable<GetServerTimeResp> getObservable(MarsNetEntity entity) {
        return new com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao().getObservable(entity)
                .map(new Func1<com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp, GetServerTimeResp>() {
                    @Override
                    public GetServerTimeResp call(com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp resp) {
                        GetServerTimeResp time = new GetServerTimeResp();
                        time.setServer_time(resp.getServer_time());
                        return time;
                    }
                });
    }
}
