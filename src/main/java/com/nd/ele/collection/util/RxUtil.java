package com.nd.ele.collection.util;

import com.nd.ele.collection.view.base.SchedulerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/** Rx helpers of the collection pages. */
public final class RxUtil {

    private RxUtil() {
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
