/*
 * Partly started state that behaves as AllRunningState does: initQcManager does nothing, stop and
 * syncConfig emit a single null and complete, and checkSystem queries server state through a new
 * QueryStateDao for the given context and config.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.QueryStateDao;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

/**
 * 部分启动状态。
 */
public class PartStartState extends ApmState {
    @Override
    public void initQcManager(int code, Handler handler) {

    }

    @Override
    public Observable<Void> stop() {
        return Observable.just(null);
    }

    @Override
    public Observable<Void> syncConfig() {
        return Observable.just(null);
    }

    @Override
    public Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config) {
        QueryStateDao dao = new QueryStateDao(context,config);
        return dao.getObservable(null);
    }
}
