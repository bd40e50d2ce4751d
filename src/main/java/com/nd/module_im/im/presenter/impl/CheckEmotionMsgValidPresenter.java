package com.nd.module_im.im.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.im.presenter.ICheckEmotionMsgValidPresenter;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A smiley may be shared when its emotion package is on this device: its code (the picture's
 * address after "smiley://") decodes to the package's picture file, which the share hands on.
 */
public class CheckEmotionMsgValidPresenter implements ICheckEmotionMsgValidPresenter {

    private static final String SMILEY_SCHEME = "smiley://";

    private final IView mView;
    private Subscription mSubscription;

    public CheckEmotionMsgValidPresenter(IView view) {
        mView = view;
    }

    @Override
    public void checkForward(final Context context, final IPictureMessage message) {
        cancel();
        mView.showProgress(context);
        mSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = message.getOriPicture() == null ? null : message.getOriPicture().getUrl();
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                String code = url.startsWith(SMILEY_SCHEME) ? url.substring(SMILEY_SCHEME.length()) : url;
                return !TextUtils.isEmpty(EmotionManager.getInstance().decodePic(code));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean canForward) {
                        mView.dismissProgress();
                        mView.onGetCheckResult(context, message, canForward, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.dismissProgress();
                        mView.onGetCheckResultError(context, throwable);
                    }
                });
    }

    @Override
    public void cancel() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
