/*
 * Running state for the full APM pipeline: initQcManager does nothing, and stop and syncConfig
 * emit a single null and complete. Only checkSystem does work, querying server state through a
 * QueryStateDao built from the context and config.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.QueryStateDao;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

/**
 * 全线运行状态。
 */
public class AllRunningState extends ApmState
{

    @Override
    public void initQcManager(int code, Handler handler)
    {

    }

    @Override
    public Observable<Void> stop()
    {
        return Observable.just(null);
    }

    @Override
    public Observable<Void> syncConfig()
    {
        return Observable.just(null);
    }

    @Override
    public Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config)
    {
        QueryStateDao dao = new QueryStateDao(context,config);
        return dao.getObservable(null);
    }
}
