/*
 * Turns a view's clicks into an RxJava stream that lets at most one click through per second,
 * timing the window on a single-thread scheduler held by the class.
 */
package com.nd.module_im.im.util;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ChatViewUtils {

    /**
     * One shared single-thread executor times the throttle window for every stream this class
     * creates.
     */
    private static Scheduler sScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private ChatViewUtils(){

    }

    /**
     * 获取点击事件的Observable
     */
    public static Observable<View> getClickObservable(final View view) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                // Subscribing replaces any existing click listener on the view. The stream never
                // completes, and a second subscription takes the listener away from the first.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View onClickView) {
                        subscriber.onNext(onClickView);
                    }
                });
            }
        }).throttleFirst(1, TimeUnit.SECONDS, sScheduler);// 防止1s内重复点击

    }

}
