package com.nd.module_cloudalbum.ui.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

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

    /** The given subscriptions while they still take more, else a new set. */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    /** Ends the given subscriptions (the page is going away). */
    public static void unsubscribeIfNotNull(CompositeSubscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
