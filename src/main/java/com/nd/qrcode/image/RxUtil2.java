/*
 * RxJava helpers: a transformer that runs the upstream on a new thread per subscription and
 * delivers results on the Android main thread, plus null-tolerant handling of subscriptions.
 */
package com.nd.qrcode.image;

import android.util.Log;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RxUtil2 {
    private static final String TAG = RxUtil2.class.getSimpleName();

    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static CompositeSubscription ensureCompositeSubscription(CompositeSubscription compositeSubscription) {
        // An already unsubscribed CompositeSubscription unsubscribes anything added to it at once,
        // so a new one replaces it, just as it replaces null.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed())
            return new CompositeSubscription();
        else
            return compositeSubscription;
    }

    public static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null) {
            // Null is skipped entirely, and logging happens only after unsubscribing.
            subscription.unsubscribe();
            Log.d(TAG, "un-subscribe -->" + subscription.toString());
        }
    }
}
