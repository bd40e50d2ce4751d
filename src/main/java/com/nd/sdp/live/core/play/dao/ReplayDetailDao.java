/*
 * Fetches one replay's details from the replay server. getObservable stores the replay id used by
 * getResourceUri, then wraps the inherited blocking get in an Observable that runs on the IO
 * scheduler and is resubscribed under Retry(3).
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 回放详情
 */

public class ReplayDetailDao extends BaseDao<ReplayEntity> {

    /**
     * Set by getObservable before the request runs and read by getResourceUri to build the path.
     */
    String replay_id;

    public ReplayDetailDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Observable<ReplayEntity> getObservable(String replay_id){
        this.replay_id = replay_id;
        // Each subscription, including each retry, runs get() again, so every attempt is a new
        // network request.
        return Observable.create(new Observable.OnSubscribe<ReplayEntity>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ReplayEntity> subscriber) {
                try {
                    // A failure from get() reaches subscriber.onError, which is what the retry
                    // policy acts on.
                    ReplayEntity resp = get();
                    subscriber.onNext(resp);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }

    @Override
    protected String getResourceUri() {
        // Uses the replay server host, unlike the chat and bullet-comment classes, which use the
        // charge server host.
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getReplayServerHost() + "/replays/%s", replay_id));
    }
}
