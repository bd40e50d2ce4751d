/*
 * Turns a View's clicks into an Observable that lets through at most one click per second.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Rx工具类
 */
public class RxUtils {
    /**
     * One single-thread scheduler, shared by every click stream, times the throttle windows.
     */
    private static Scheduler sScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * 防止View多次点击，快速响应后停顿1秒才能进行点击
     */
    public static Observable<View> getClickObservable(final View view) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                // Subscribing replaces the view's click listener; throttleFirst emits the first
                // click and drops clicks for one second after it, so of clicks at 0, 0.4 and 1.2
                // seconds the first and last pass.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(v);
                    }
                });
            }
        }).throttleFirst(1, TimeUnit.SECONDS, sScheduler);
    }
}
