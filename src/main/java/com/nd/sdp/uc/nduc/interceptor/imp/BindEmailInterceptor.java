/*
 * Requires a logged-in personal account to have a bound email before the interceptor chain
 * continues. The check is skipped when no personal account is logged in, when an auto login finds
 * the locally cached bound flag already set, or when either the email switch or the bind-email
 * switch is off. Otherwise the person's current user info is fetched. If the email status is not
 * 1, a non-cancelable dialog offers to open the bind-email fragment in NdUcContainerActivity.
 * Success by either route caches the bound flag in PreferencesConfig and continues. Declining the
 * dialog, or a non-OK activity result, interrupts the chain with this package's
 * InterruptedException.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 必须绑邮箱的拦截器
 */
public class BindEmailInterceptor extends CheckInterceptor {

    private static final String TAG = BindEmailInterceptor.class.getSimpleName();

    public BindEmailInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        if (!RemoteDataHelper.personAccountLogined()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // The cached flag is consulted only when this extra is true. An explicit login goes on to
        // the config check and the server query even if the flag is already stored.
        boolean autoLogined = interceptorParam.getExtras().getBoolean("auto_logined");
        if (autoLogined) {
            boolean setBindEmail = PreferencesConfig.getInstance(interceptorParam.getContext()).isPersonAccountBindEmail();
            if (setBindEmail) {
                Logger.i(TAG, "个人帐户已经绑定邮箱");
                callback.onContinue(interceptorParam);
                return;
            }
        }

        // Both switches must be on. If either one is off, the requirement is dropped and the chain
        // continues.
        if (!ConfigPropertyHelper.openEmailFunction() || !ConfigPropertyHelper.openBindEmail()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // Because of the subscribeOn(io) at the end of the chain, this fetch is subscribed on an
        // io thread.
        RemoteDataHelper.getCurrentUserInfoObservable("person")
                .map(new Func1<CurrentUserInfo, Boolean>() {
                    @Override
                    public Boolean call(CurrentUserInfo currentUserInfo) {
                        // Only status 1 counts as bound. A status of 0 or any other value takes
                        // the dialog branch.
                        return currentUserInfo.getEmailStatus() == 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Boolean bindEmail) {
                        if (bindEmail) {
                            // Emits a single null so the success action runs once, which caches
                            // the flag even when the server already reported a binding.
                            return Observable.just(null);
                        } else {
                            return Observable.create(new Observable.OnSubscribe<Object>() {
                                @Override
                                public void call(final Subscriber<? super Object> subscriber) {
                                    // The subscriber is captured by the button listeners. With
                                    // setCancelable(false), this Observable ends only through one
                                    // of the two buttons, or through the result of the activity
                                    // opened by the positive one.
                                    getMldController().showDialog(DialogMldHandler.Builder.create()
                                            .withTitle(R.string.nduc_tip)
                                            .withMsg(R.string.nduc_email_bind_tip)
                                            .withPositiveButton(R.string.nduc_title_bind_email, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Bundle bundle = BundleHelper.create()
                                                            .withFragmentId(FragmentFactory.FRAGMENT_ID_BIND_EMAIL)
                                                            .build();
                                                    // Request code 10 tags this result.
                                                    // Activity.RESULT_OK completes the Observable, and
                                                    // any other result code errors it with
                                                    // InterruptedException.
                                                    getMldController().startActivityForResult(10, NdUcContainerActivity.class, bundle, new OnResultListener() {
                                                        @Override
                                                        public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                subscriber.onNext(null);
                                                                subscriber.onCompleted();
                                                            } else {
                                                                // 失败
                                                                subscriber.onError(new InterruptedException());
                                                            }
                                                        }
                                                    });
                                                }
                                            })
                                            .withNegativeButton(R.string.nduc_unbind_mobile_tip, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Declining ends in onError with this package's
                                                    // InterruptedException, not java.lang's, which leads
                                                    // to onInterrupt.
                                                    subscriber.onError(new InterruptedException());
                                                }
                                            })
                                            .setCancelable(false)
                                            .build());
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object bindMobile) {
                        // Storing the flag here lets a later auto login return early at the
                        // cached-flag check at the top of process, without a remote call.
                        setPersonAccountBindEmail(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Receives the dialog's InterruptedException or any error from the user
                        // info fetch, so a network failure also stops the chain.
                        callback.onInterrupt(throwable);
                    }
                });

    }

    /**
     * Only ever writes true. Nothing in this class clears the cached flag.
     */
    private void setPersonAccountBindEmail(Context context) {
        PreferencesConfig.getInstance(context).setPersonAccountBindEmail(true);
    }
}
