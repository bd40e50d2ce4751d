/*
 * Contract that each APM state implements: loader-manager setup reports back through a handler,
 * while stop, config sync and system check return Observables that callers can chain.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

/**
 * APM 各运行状态的基类
 */
public abstract class ApmState {
    public abstract void initQcManager(int code, Handler handler);

    public abstract Observable<Void> stop();

    public abstract Observable<Void> syncConfig();

    public abstract Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config);
}
