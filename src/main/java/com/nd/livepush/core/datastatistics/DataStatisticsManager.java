/*
 * Polls an AlivcLivePusher for push statistics on a fixed timer and reports upload speed and
 * buffered video frames to a Callback on the Android main thread. start builds an RxJava interval
 * stream whose every tick flatMaps into a one-shot observable that reads the pusher's stats,
 * updates one shared DataStatistics and emits it; stop cancels the stream. Speed depends on the
 * cumulative byte count saved at the previous tick, so that object carries state between ticks.
 */
package com.nd.livepush.core.datastatistics;

import android.util.Log;

import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 数据统计管理
 */
public class DataStatisticsManager {

    private Callback callback;

    /**
     * Reused for every tick and never reset, so restarting with start keeps the previous byte
     * baseline, and each emission is the same mutated object.
     */
    private DataStatistics dataStatistics;

    /**
     * Also used as the polling period of start and as the time the speed is divided by.
     */
    private int interval = 3; //时间间隔 每3秒钟计算速度

    private Subscription dataStatisticsSubscription;

    private AlivcLivePusher alivcLivePusher;

    public DataStatisticsManager(AlivcLivePusher livePusher,Callback callback) {
        dataStatistics = new DataStatistics();
        alivcLivePusher = livePusher;
        this.callback = callback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Can be called repeatedly: any running poll is cancelled before a new one begins.
     */
    public void start() {
        if (dataStatisticsSubscription != null && !dataStatisticsSubscription.isUnsubscribed()) {
            dataStatisticsSubscription.unsubscribe();
        }
        // The first tick fires one interval after subscribing; the stats read runs on the timer's
        // background thread, and observeOn moves the callback to the main thread.
        dataStatisticsSubscription = Observable.interval(interval, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<DataStatistics>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<DataStatistics> call(Long aLong) {
                        return getDataStatisticsObservable();

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataStatistics>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(DataStatistics ds) {

                        // Only speed and video cache are reported; the other Callback methods are
                        // not called here, and the long speed widens to the float parameter.
                        if (callback != null) {
                            callback.onSpeed(ds.speed);
                            callback.onVideoCacheFrame(ds.videoCache);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // An error reaching here ends the subscription with nothing logged, and
                    // polling stays stopped until start is called again.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Emits at most one value and then completes, so each tick contributes zero or one update.
     */
    private Observable<DataStatistics> getDataStatisticsObservable() {
        return Observable.create(new Observable.OnSubscribe<DataStatistics>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super DataStatistics> subscriber) {
                try {
                    AlivcLivePushStatsInfo alivcLivePushStatsInfo = alivcLivePusher.getLivePushStatsInfo();
                    int video_frame_cnt = alivcLivePushStatsInfo.getVideoPacketsInUploadBuffer();
                    long currentVideoSize = alivcLivePushStatsInfo.getTotalSizeOfUploadedPackets();
                    long temp = 0;

                    // 按上次统计后新增的上传量计算速度
                    if (currentVideoSize - dataStatistics.videoDataCount > 0) {
                        // KB per second over one polling interval: 9,216,000 new bytes in 3 seconds
                        // gives a speed of 3000.
                        temp = (currentVideoSize - dataStatistics.videoDataCount) / (1024L * interval);
                    }
                    // When the total did not grow (unchanged or lower), temp stays 0, so speed is
                    // never negative; on the first tick the baseline is 0 and the whole reported
                    // total counts as new.
                    dataStatistics.speed = temp;
                    // Becomes the baseline that the next tick subtracts from.
                    dataStatistics.videoDataCount = currentVideoSize;
                    dataStatistics.videoCache = video_frame_cnt;
                    subscriber.onNext(dataStatistics);
                } catch (Exception e) {
                    // A failing read emits nothing for this tick but does not stop the timer; a
                    // null message is logged as the text "null".
                    Log.v("DataStatisticsManager", String.valueOf(e.getMessage()));
                }
                // Runs after success and after a caught failure alike, so the inner stream always
                // terminates normally and flatMap keeps the timer going.
                subscriber.onCompleted();
            }
        });
    }


    public void stop() {
        if (dataStatisticsSubscription != null && !dataStatisticsSubscription.isUnsubscribed()) {
            dataStatisticsSubscription.unsubscribe();
        }
    }

    public interface Callback {
        void onSpeed(float speed);

        void onVideoCacheFrame(int count);

        void onVoiceCacheFrame(int count);

        void onBufferCount(int videoBufferCount, int voiceBufferCount);
    }
}
