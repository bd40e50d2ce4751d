package com.nd.module_cloudalbum.ui.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Rx helpers of the album pages. */
public final class RxUtil {

    private RxUtil() {
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
