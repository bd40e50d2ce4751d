/*
 * Provides the server time without a request of its own: it maps each LoginResp emitted by
 * LoginDataManager.getLoginResp into a GetServerTimeResp holding that response's service time.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import rx.Observable;
import rx.functions.Func1;

public class GetServerTimeDao {

    public GetServerTimeDao() {

    }

    public Observable<GetServerTimeResp> getObservable(MarsNetEntity entity) {
        // One GetServerTimeResp is emitted for each LoginResp, and errors from the login
        // observable pass through unchanged.
        return LoginDataManager.getLoginResp().flatMap(new Func1<LoginResp, Observable<GetServerTimeResp>>() {
            @Override
            public Observable<GetServerTimeResp> call(LoginResp loginResp) {
                GetServerTimeResp timeResp = new GetServerTimeResp();
                // A null login response still yields a response object, just without a server time
                // set.
                if(loginResp != null) {
                    timeResp.setServer_time(loginResp.getServiceTime());
                }
                return Observable.just(timeResp);
            }
        });
    }
}
