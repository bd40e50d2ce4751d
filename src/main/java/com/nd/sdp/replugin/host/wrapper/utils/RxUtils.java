package com.nd.sdp.replugin.host.wrapper.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Small rx helpers of the plugin wrapper.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Subscribes on the io threads and observes on the main thread.
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unsubscribes, when still subscribed.
     */
    public static void releaseObservable(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
