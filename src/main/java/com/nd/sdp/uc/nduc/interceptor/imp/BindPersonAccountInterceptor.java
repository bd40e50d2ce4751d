/*
 * Makes a logged-in organization account with no linked personal account pass the
 * bind-personal-account page before the chain continues. process skips when a personal account is
 * logged in, when no org account is logged in, when the config switch is off, or when an
 * auto-login finds the cached flag true. Otherwise it loads the org user's info and opens the page
 * only when that info shows no linked account id. A success, with or without the page, stores true
 * in PreferencesConfig and calls onContinue; a cancelled page or failed fetch calls onInterrupt.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 跳转到绑定个人账户页面的拦截器<p>
 */
public class BindPersonAccountInterceptor extends CheckInterceptor {
    private static final String TAG = BindPersonAccountInterceptor.class.getSimpleName();


    public BindPersonAccountInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Only the state "org account logged in, personal account not" needs a bind; every other
        // combination passes through.
        if (RemoteDataHelper.personAccountLogined() || !RemoteDataHelper.orgAccountLogined()) {
            callback.onContinue(interceptorParam);
            return;
        }

        boolean isOrgBindPersonAccount = ConfigPropertyHelper.openOrgBindPersonAccount();
        if (!isOrgBindPersonAccount) {
            callback.onContinue(interceptorParam);
            return;
        }

        final boolean isAutoLogined = interceptorParam.getExtras().getBoolean("auto_logined");

        // The cached flag is trusted only on auto-login; a manual login always asks the server
        // again.
        if (isAutoLogined && PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgBindPersonAccount()) {
            // 已经自动登录成功了，说明已经做过一次这个动作了
            Logger.i(TAG, "组织帐户已经绑定个人帐户");
            callback.onContinue(interceptorParam);
            return;
        }

        // Fetched on the io scheduler and observed on the main thread, because the flatMap may
        // start an activity.
        RemoteDataHelper.getCurrentUserInfoObservable("org")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<CurrentUserInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CurrentUserInfo currentUserInfo) {
                        // A linked account id above zero counts as already bound. Example: an id
                        // of 0 or a negative id opens the bind page.
                        if (currentUserInfo.getAccountIdWithOrgUser() > 0) {
                            return Observable.just(true);
                        } else {
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    // Request code 9 with the org bind action id. RESULT_OK emits
                                    // a value and completes; any other result emits
                                    // InterruptedException, which reaches onInterrupt.
                                    getMldController().startActivityForResult(
                                            9,
                                            NdUcBindPersonAccountActivity.class,
                                            BundleHelper.create()
                                                 .withActionId(NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG)
                                                 .build(),
                                            new OnResultListener() {
                                                @Override
                                                public void onResult(int requestCode, int resultCode, Bundle resultData) {
                                                    if (resultCode == Activity.RESULT_OK) {
                                                        // This emits false while the already-bound path
                                                        // emits true, but the subscriber ignores the value,
                                                        // so both paths store the flag and continue alike.
                                                        subscriber.onNext(false);
                                                        subscriber.onCompleted();
                                                    } else {
                                                        subscriber.onError(new InterruptedException());
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The flag is written only on success, so a cancelled page leaves it
                        // unchanged and a later auto-login checks again.
                        setOrgBindPersonAccount(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onInterrupt(throwable);
                    }
                });


    }



    /**
     * Always writes true; nothing in this class sets the flag back to false.
     */
    private void setOrgBindPersonAccount(Context context) {
        PreferencesConfig.getInstance(context)
                .setOrgBindPersonAccount(true);
    }



}
