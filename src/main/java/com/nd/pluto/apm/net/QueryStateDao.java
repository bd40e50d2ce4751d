/*
 * Fetches the collect-status response for this client, either from the server or from the copy
 * LoaderState keeps on the device. On each subscription, getObservable goes to the network when
 * LoaderState.isOutOfTime reports the stored copy as stale, and otherwise reads the stored copy.
 * Network results are judged, written back with syncContent, then emitted. The request carries app
 * version, device ID and root flag, set here, plus the device and SDK fields QueryStateReq fills
 * itself.
 */
package com.nd.pluto.apm.net;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.Retry;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.DeviceUtils;
import com.nd.pluto.apm.cache.LoaderState;
import com.nd.pluto.apm.net.req.QueryStateReq;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;

public class QueryStateDao extends BaseQCDao<QueryStateResp, QueryStateReq>{


    public QueryStateDao(Context context, PlutoApmConfig config){
        super(context, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The path is appended as is, so a host ending in "/" produces a double slash.
        return  config.getServerHost() + "/api/collect/status/query";
    }

    @Override
    protected QueryStateResp doNet(QueryStateReq data) throws MarsNetException {
        // Uses the base class's post; a MarsNetException thrown here is caught in getByNetwork.
        return post(data);
    }

    @Override
    public Observable<QueryStateResp> getObservable(QueryStateReq reqData) {

        // Nothing runs until subscription; errors that getByNetwork sends to onError go through
        // retry(new Retry(3)).
        return  Observable.create(new Observable.OnSubscribe<QueryStateResp>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super QueryStateResp> subscriber) {

                if(LoaderState.isOutOfTime(context)) {
                    MafLog.log("QueryState --> get by network");
                    getByNetwork(subscriber);
                } else{
                    MafLog.log("QueryState --> get by cache");
                    getByCache(subscriber);
                    // getByNetwork signals its own terminal event.
                    subscriber.onCompleted();
                }
            }

        }).retry(new Retry(3));

    }

    private void getByCache(Subscriber<? super QueryStateResp> subscriber) {
        QueryStateResp result = LoaderState.readContent(context);
        // A missing stored copy yields a failure response with error code 404, an empty message
        // and success false, so subscribers still get exactly one item.
        if(result == null){
            result = new QueryStateResp();

            result.setError_code(404);
            result.setMessage("");
            result.setSuccess(false);

            // judge() runs on both the placeholder and a stored response before emission, matching
            // the network path.
            result.judge();

            subscriber.onNext(result);

        }else {
            result.judge();
            subscriber.onNext(result);
        }
    }

    private void getByNetwork(Subscriber<? super QueryStateResp> subscriber) {
        QueryStateReq reqData = new QueryStateReq() ;
        reqData.setApp_version(AppUtils.getAppVersionName(context));
        reqData.setClient_id(AppUtils.getDeviceID(context));
        reqData.setIs_root(DeviceUtils.isRoot());

        try {

            QueryStateResp result = doNet(reqData);

            MafLog.log("server state : " + result.toString());

            result.judge();

            // The response is stored only after judge(), so getByCache later reads an already
            // judged copy and judges it once more.
            LoaderState.syncContent(context, result);

            subscriber.onNext(result);
            subscriber.onCompleted();

        }catch (Exception e){
            // When doNet or syncContent throws, no item is emitted; the error goes straight to
            // onError.
            subscriber.onError(e);
        }
    }
}
