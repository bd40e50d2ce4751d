/*
 * Fetches the viewer count of a broadcast, either once or on a timer, as an RxJava Observable that
 * runs on the io scheduler. The broadcast id is kept in the bid field, and getResourceUri reads
 * that field when the request actually runs. The id therefore has to be set before subscription,
 * and one instance serves one broadcast at a time.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatRoomAccountDao extends BaseDao<String> {
    private String TAG = "ChatRoomAccountDao";
    String bid;

    public ChatRoomAccountDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For bid "42" this gives the live host followed by /api/broadcasts/42/num.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/num", bid);
    }

    public Observable<Integer> getObservalble0(String bid) {
        AppDebugUtils.logd(TAG, "请求聊天室人数");
        this.bid = bid;
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The response is read as a raw JSON string. A missing num field gives 0, and
                // optInt also gives 0 when the value is not a number.
                try {
                    String chatAccount = get();
                    JSONObject jsonObject = new JSONObject(chatAccount);
                    int result = 0;
                    if (jsonObject.has("num")) {
                        result = jsonObject.optInt("num");
                    }
                    AppDebugUtils.logd(TAG, "直播间人数=" + result);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (JSONException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    //轮询
    public Observable<Integer> getObservableByPolling0(int milliise, String bid) {
        // interval emits the first tick after milliise ms and then one every milliise ms, and each
        // tick starts a new request. flatMap merges the counts from these requests, so slow
        // replies can arrive out of order.
        return Observable.interval(milliise, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Integer>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Integer> call(Long aLong) {
                return getObservalble0(bid);
            }
        }).subscribeOn(Schedulers.io());
    }

}
