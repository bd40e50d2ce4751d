package com.nd.sdp.im.common.utils.rx;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Small Rx helpers of the IM.
 */
public final class RxJavaUtils {

    private RxJavaUtils() {
    }

    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    /**
     * Unsubscribes when still subscribed; null is ignored.
     */
    public static void doUnsubscribe(Subscription subscription) {
        if (isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }

    /**
     * Subscribes with a subscriber that only prints errors.
     */
    public static <T> Subscription safeSubscribe(Observable<T> observable) {
        if (observable == null) {
            return null;
        }
        return observable.subscribe(new SimpleSubscriber<T>());
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applyDefaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static Subscription startActionOnMainThread(Action0 action) {
        return AndroidSchedulers.mainThread().createWorker().schedule(action);
    }

    public static Subscription startActionWithExcutor(Action0 action, Executor executor) {
        return Schedulers.from(executor).createWorker().schedule(action);
    }
}
