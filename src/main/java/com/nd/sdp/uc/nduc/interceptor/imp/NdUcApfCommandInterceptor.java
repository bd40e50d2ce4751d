package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 调用apf提供的命令的拦截器
 */
public class NdUcApfCommandInterceptor implements Interceptor {

    private static final String TAG = NdUcApfCommandInterceptor.class.getSimpleName();


    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // The login-success commands run on an io thread, and the callback is always invoked on
        // the main thread, so callers may touch UI from onContinue or onInterrupt.
        Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // If this throws, the chain reports it through onError, which interrupts
                        // the chain instead of continuing.
                        UcComponentUtils.doLoginSuccessCommands(interceptorParam.getContext());
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Only completion continues the chain; onNext carries nothing and is
                        // ignored.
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
