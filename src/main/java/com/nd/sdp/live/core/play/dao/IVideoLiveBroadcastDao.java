/*
 * Loads a live broadcast and attaches its play parameters, exposing the result as a retried RxJava
 * Observable on the io scheduler. Subclasses fetch the broadcast in
 * requestBroadcastBySynchronization. The play parameters then come from LiveChargingStartDao,
 * using the broadcast id, a watch type and the seat id. A failure to get play parameters does not
 * fail the stream, because a fallback PlayParams is used instead. A failure to load the broadcast
 * itself goes to onError and the retry wrapper.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 通过视频获取的Play直播播放接口参数
 */
public abstract class IVideoLiveBroadcastDao<T extends VideoLiveBroadcast> extends BaseDao<T> {
    private final String TAG = "IVideoLiveBroadcastDao";
    public static final int START_FROM_LIST = 1;
    public static final int START_FROM_CMP = 0;

    public IVideoLiveBroadcastDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A broadcastStyle equal to START_FROM_LIST builds a query DAO from params[0], so at least one
     * param is needed then. Any other value builds a recommend DAO and ignores params.
     */
    public static IVideoLiveBroadcastDao newInstance(long broadcastStyle, String... params)
    {
        IVideoLiveBroadcastDao result;

        if(START_FROM_LIST == broadcastStyle)
        {
            result = new VideoLiveBroadcastQueryDao(params[0]);

        } else {
            result = new VideoLiveBroadcastRecommendDao();
        }

        return result;
    }

    /**
     * Fetches the broadcast first and then its play parameters, both synchronously on the
     * subscribing thread.
     */
    public Observable<T> getObservable() {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T videoLiveBroadcast = requestBroadcastBySynchronization();
                    PlayParams playParams;

                    try {
                        playParams = requestPlayParamsBySynchronization(videoLiveBroadcast);
                    } catch (Exception e) {
                        // The fallback here is an empty PlayParams with no play URL, unlike the
                        // two overloads below.
                        playParams = new PlayParams();
                        Logger.e(TAG, "获取PlayParams发生错误");
                    }
                    videoLiveBroadcast.setPlayParams(playParams);
                    subscriber.onNext(videoLiveBroadcast);
                } catch (Exception e) {
                    Logger.e(TAG, "获取videoLiveBroadcast发生错误");
                    subscriber.onError(e);
                    return;
                }
                // Not reached after onError; Retry(3) resubscribes on error and reruns the whole
                // request.
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }

    /**
     * Reuses a broadcast the caller already holds. seat_hid is written onto that same object, and
     * the play parameters are then fetched with the broadcast's default watch type.
     */
    public Observable<T> getObservable(final String seat_hid, final T videoLiveBroadcast) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    videoLiveBroadcast.setSeat_hid(seat_hid);
                    PlayParams playParams;

                    try {
                        playParams = requestPlayParamsBySynchronization(videoLiveBroadcast);
                    } catch (Exception e) {
                        Logger.e(TAG, "获取PlayParams发生错误");
                        playParams = new PlayParams();
                        // Falls back to the first entry of the broadcast's own play URL list. If
                        // that list is empty, the error reaches the outer catch, which sends it to
                        // onError and the retry wrapper.
                        playParams.setPlayurl(videoLiveBroadcast.getParam().getPlayurl().get(0));
                    }

                    videoLiveBroadcast.setPlayParams(playParams);
                    subscriber.onNext(videoLiveBroadcast);
                } catch (Exception e) {
                    Logger.e(TAG, "获取videoLiveBroadcast发生错误");
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }

    /**
     * Same as the previous overload, except that the given watchType is used instead of the
     * broadcast's default when requesting play parameters.
     */
    public Observable<T> getObservable(final String seat_hid, final long watchType, final T videoLiveBroadcast) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    videoLiveBroadcast.setSeat_hid(seat_hid);
                    PlayParams playParams;

                    try {
                        playParams = requestPlayParamsBySynchronization(videoLiveBroadcast, watchType);
                    } catch (Exception e) {
                        Logger.e(TAG, "获取PlayParams发生错误");
                        playParams = new PlayParams();
                        playParams.setPlayurl(videoLiveBroadcast.getParam().getPlayurl().get(0));
                    }

                    videoLiveBroadcast.setPlayParams(playParams);
                    subscriber.onNext(videoLiveBroadcast);
                } catch (Exception e) {
                    Logger.e(TAG, "获取videoLiveBroadcast发生错误");
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }

    /**
     * A new LiveChargingStartDao is created for each call, and the bid is passed as a string. The
     * seat id is read from the broadcast, so setSeat_hid has to run before this call.
     */
    private PlayParams requestPlayParamsBySynchronization(T vs) throws BaseException, DaoException {
        LiveChargingStartDao requestPlayParamsDao = new LiveChargingStartDao();
        return requestPlayParamsDao.requestPlayParams(String.valueOf(vs.getBid()),
                vs.getDefaultWatchType(),
                vs.getSeat_hid());
    }

    private PlayParams requestPlayParamsBySynchronization(T vs, long watchType) throws BaseException, DaoException {
        LiveChargingStartDao requestPlayParamsDao = new LiveChargingStartDao();
        return requestPlayParamsDao.requestPlayParams(String.valueOf(vs.getBid()),
                watchType,
                vs.getSeat_hid());
    }

    protected abstract T requestBroadcastBySynchronization()throws BaseException, DaoException;

}
