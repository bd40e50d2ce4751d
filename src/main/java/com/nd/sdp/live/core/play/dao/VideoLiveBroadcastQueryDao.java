/*
 * Fetches one live broadcast by the id given to the constructor. getResourceUri builds the
 * broadcast path from that id. The blocking request, requestBroadcastBySynchronization, is also
 * wrapped by getObservable into a one-item Observable that reports failures through onError.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 通过bid查询直播的信息
 */

public class VideoLiveBroadcastQueryDao extends IVideoLiveBroadcastDao<VideoLiveBroadcast>{

    /**
     * Fixed at construction, so each instance queries only one broadcast.
     */
    private String bid;

    public VideoLiveBroadcastQueryDao(String bid) {
        this.bid = bid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getLiveServerHost() +"/api/broadcasts/%s",this.bid));
    }

    @Override
    protected Class<VideoLiveBroadcast> getTargetClass() {
        return VideoLiveBroadcast.class;
    }

    @Override
    public VideoLiveBroadcast requestBroadcastBySynchronization() throws BaseException, DaoException {
        // Blocks the calling thread until the inherited get returns or throws.
        return this.get();
    }


    @Override
    public Observable<VideoLiveBroadcast> getObservable() {
        return  Observable.create(new Observable.OnSubscribe<VideoLiveBroadcast>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super VideoLiveBroadcast> subscriber) {
                try {
                    // The request starts only when the Observable is subscribed, and again on each
                    // new subscription.
                    VideoLiveBroadcast videoLiveBroadcast = requestBroadcastBySynchronization();
                    subscriber.onNext(videoLiveBroadcast);
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                // Not called after onError; no scheduler is set, so the request runs on the thread
                // that subscribes.
                subscriber.onCompleted();
            }
        });
    }
}
