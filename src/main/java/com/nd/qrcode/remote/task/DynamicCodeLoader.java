package com.nd.qrcode.remote.task;

import android.content.Context;

import com.nd.qrcode.dynamic.UrlUtils2;
import com.nd.qrcode.model.entity.UrlResult;
import com.nd.qrcode.remote.DynamicCodeCallbacks;
import com.nd.qrcode.service.DynamicsApi;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the url behind a dynamic code url from the service, off the main thread, and hands it to
 * the listener on the main thread.
 */
public class DynamicCodeLoader {

    private final DynamicCodeCallbacks.DynamicCodeListener listener;
    private Subscription subscription;

    public DynamicCodeLoader(DynamicCodeCallbacks.DynamicCodeListener listener) {
        this.listener = listener;
    }

    public void load(final Context context, final String dynamicUrl) {
        cancel();
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String code = UrlUtils2.extractCode(dynamicUrl);
                    if (code.isEmpty()) {
                        throw new IllegalArgumentException("not a dynamic code url: " + dynamicUrl);
                    }
                    UrlResult result = DynamicsApi.getUrlByCode(code);
                    if (result == null || result.getUrl() == null) {
                        throw new IllegalStateException("no url for code " + code);
                    }
                    subscriber.onNext(result.getUrl());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        if (listener != null) {
                            listener.onCodeLoaded(context, url);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
