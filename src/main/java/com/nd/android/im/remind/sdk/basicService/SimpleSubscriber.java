/*
 * An RxJava Subscriber that sends completion, errors and every emitted item to one overridable
 * onResult hook. As a result, onResult runs once per item and once more when the stream ends. An
 * error is printed before the hook runs.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;

public class SimpleSubscriber<T> extends Subscriber<T> {

    public SimpleSubscriber() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @SuppressWarnings("unused")
    public void onResult(){

    }
    @Override
    public void onCompleted() {
        onResult();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onResult();
    }

    @Override
    public void onNext(T pT) {
        onResult();
    }

}
