package com.nd.qrcode.remote.task;

import android.content.Context;

import com.nd.qrcode.model.entity.ItemsResult;
import com.nd.qrcode.registry.AppRegistry;
import com.nd.qrcode.remote.listener.QRCodeListener;
import com.nd.qrcode.service.DynamicsApi;

import java.net.URLDecoder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Handles a scanned url when registered apps may open it: loads the app list of the service into
 * {@link AppRegistry} (off the main thread), then lets the listener open the url.
 */
public class DynamicCodeHandler {

    private final QRCodeListener listener;
    private Subscription subscription;

    public DynamicCodeHandler(QRCodeListener listener) {
        this.listener = listener;
    }

    /** {@code encodedUrl} is the scanned url, URL-encoded. */
    public void handle(final Context context, final String encodedUrl) {
        final String url = decode(encodedUrl);
        cancel();
        subscription = Observable.create(new Observable.OnSubscribe<ItemsResult>() {
            @Override
            public void call(Subscriber<? super ItemsResult> subscriber) {
                try {
                    subscriber.onNext(DynamicsApi.getSchemaCategories());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ItemsResult>() {
                    @Override
                    public void call(ItemsResult result) {
                        if (result != null) {
                            AppRegistry.getInstance().setCategories(result.getItems());
                        }
                        listener.onOpenUrl(context, url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        listener.onAppInfoError(context, encodedUrl, url);
                    }
                });
    }

    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private static String decode(String encodedUrl) {
        try {
            return URLDecoder.decode(encodedUrl, "UTF-8");
        } catch (Exception e) {
            return encodedUrl;
        }
    }
}
