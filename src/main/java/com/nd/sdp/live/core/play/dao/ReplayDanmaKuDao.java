/*
 * Fetches every bullet-comment message of a replay between a start and end time, oldest first, one
 * page at a time. getObservable stores the replay id and time window that getResourceUri formats
 * into the URL, sends offset and limit as query parameters, and keeps requesting pages until one
 * comes back short. Pages are emitted in request order, and each further page is built by calling
 * getObservable again on the same instance.
 */
package com.nd.sdp.live.core.play.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;
import rx.functions.Func1;

/**
 * 弹幕
 */

public class ReplayDanmaKuDao extends RxDao<ReplayMessageEntity> {

    /**
     * These three are read by getResourceUri and are overwritten on every getObservable call,
     * including the recursive page calls.
     */
    String replay_id;
    int start_time;
    int end_time;
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";

    public ReplayDanmaKuDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The time window and sort order go into the path, while offset and limit travel in the
        // query map.
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getChargeServerHost() + "/api/replays/%s/user/messages?start_time=%s&end_time=%s&sort=asc"
                , replay_id,start_time,end_time));
    }



    public Observable<ReplayMessageEntity> getObservable(final String replay_id,final int start_time, final int end_time, final int offset,final int limit){
        this.replay_id = replay_id;
        this.start_time = start_time;
        this.end_time = end_time;
        ArrayMap<String,String> query = new ArrayMap<>();
        query.put(GET_QUERY_OFFSET, String.valueOf(offset));
        query.put(GET_QUERY_LIMIT, String.valueOf(limit));
        // Both branches page the same way and differ only in whether the organization-aware
        // request is used.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?
                getAppendOrgid(query).concatMap(new Func1<ReplayMessageEntity, Observable<? extends ReplayMessageEntity>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<? extends ReplayMessageEntity> call(ReplayMessageEntity replayMessageEntity) {
                        Observable<ReplayMessageEntity> ob;
                        // A page holding exactly limit items may have more after it. Example:
                        // limit 50 and offset 0 returning 50 items requests offset 50 next, and a
                        // page of 30 ends the chain.
                        if (replayMessageEntity!=null&&replayMessageEntity.getItems()!=null&&replayMessageEntity.getItems().size()==limit){
                            int offset_ = offset+limit;
                            // concatWith emits the current page before subscribing to the next
                            // request, so pages arrive in order.
                            ob = Observable.just(replayMessageEntity).concatWith(getObservable(replay_id,start_time,end_time,offset_,limit));
                        }else {
                            // A null or short page, including a null entity itself, is emitted
                            // as-is and ends the paging.
                            ob = Observable.just(replayMessageEntity);
                        }
                        return ob;
                    }
                }) :
                get(query).concatMap(new Func1<ReplayMessageEntity, Observable<? extends ReplayMessageEntity>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<? extends ReplayMessageEntity> call(ReplayMessageEntity replayMessageEntity) {
                        Observable<ReplayMessageEntity> ob;
                        // Same paging rule as the organization-aware branch above.
                        if (replayMessageEntity!=null&&replayMessageEntity.getItems()!=null&&replayMessageEntity.getItems().size()==limit){
                            int offset_ = offset+limit;
                            ob = Observable.just(replayMessageEntity).concatWith(getObservable(replay_id,start_time,end_time,offset_,limit));
                        }else {
                            ob = Observable.just(replayMessageEntity);
                        }
                        return ob;
                    }
                });
    }
}
