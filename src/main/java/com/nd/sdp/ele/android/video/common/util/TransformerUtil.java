package com.nd.sdp.ele.android.video.common.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Observable transformers: work on the io scheduler, results on the main thread. */
public class TransformerUtil {
    public static <T> Observable.Transformer<T, T> getIoTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

