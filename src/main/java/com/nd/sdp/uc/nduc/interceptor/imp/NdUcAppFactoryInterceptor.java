package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 使用AppFactory加载
 */
public class NdUcAppFactoryInterceptor implements Interceptor {

    private static final String TAG = NdUcAppFactoryInterceptor.class.getSimpleName();


    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Start time shared by the success and failure logs and the tracing call, so each reports
        // the elapsed milliseconds since process began.
        final long t = System.currentTimeMillis();
        Logger.i(TAG, "AppFactory.instance().afterLogin start");
        //替换皮肤
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        // Without a logged-in user there is no id to load for, so the chain stops with a null
        // cause.
        if (currentUser == null) {
            callback.onInterrupt(null);
            return;
        }
        final long userId = currentUser.getCurrentUserId();
        Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(final Subscriber<? super Object> subscriber) {
                        // afterLogin reports back through the listener, so the subscriber
                        // completes from inside onSuccess or onFailed rather than after this call
                        // returns.
                        AppFactory.instance().afterLogin(userId, new ILoaderListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                Logger.i(TAG,"AppFactory.instance().afterLogin success 处理时间:" + (System.currentTimeMillis() - t) + "ms");
                                Logger.i(TAG, "动态换肤afterLogin----------------------" + (System.currentTimeMillis() - t) + "ms");
                                DataCollection.stopMethodTracing(interceptorParam.getContext(), "appFactoryPerformance", "app_life_timeskin_loader", (System.currentTimeMillis() - t) + "");
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }

                            // A failed load still emits and completes, so the chain continues
                            // exactly as on success; only an exception thrown here or in
                            // subscription reaches onError.
                            @Override
                            public void onFailed() {
                                Logger.i(TAG,"AppFactory.instance().afterLogin failed 处理时间:" + (System.currentTimeMillis() - t) + "ms");
                                Logger.i(TAG, "动态换肤afterLogin----------------------" + (System.currentTimeMillis() - t) + "ms");
                                DataCollection.stopMethodTracing(interceptorParam.getContext(), "appFactoryPerformance", "app_life_timeskin_loader", (System.currentTimeMillis() - t) + "");
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Continue runs on the main thread once either listener path has
                        // completed.
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
