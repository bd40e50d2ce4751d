/*
 * Decides whether a login may proceed based on real-name verification of the organisation account.
 * When configuration enables the feature and no verified state is cached for an automatic login,
 * it fetches the org user info on an io thread. It then either continues at once if the user is
 * already verified, or shows a non-cancelable dialog leading to a verification screen chosen by
 * whether a mobile number is known. Success stores a verified flag in preferences, which process
 * reads on later automatic logins to skip the remote check. Refusal, a non-OK screen result or an
 * unknown status interrupts the chain.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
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
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.realnameauth.RealNameAuthIVCVM;
import com.nd.sdp.uc.nduc.view.realnameauth.RealNameAuthSVCVM;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeShowViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.PersonAccount;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RealNameAuthInterceptor extends CheckInterceptor {

    private static final String TAG = RealNameAuthInterceptor.class.getSimpleName();

    public RealNameAuthInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Checks run cheapest first: the configuration switch, then the cached flag, and only then the
     * remote lookup.
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        if (!ConfigPropertyHelper.openRealNameAuth()) {
            callback.onContinue(interceptorParam);
            return;
        }

        Bundle bundle = interceptorParam.getExtras();
        boolean autoLogined = bundle.getBoolean("auto_logined");
        // The cached flag is honoured only for automatic logins. When auto_logined is false or
        // absent, the remote check runs even if the flag is set.
        if (autoLogined && PreferencesConfig.getInstance(interceptorParam.getContext()).isAuthRealName()) {
            Logger.i(TAG, "组织帐户已经绑定个人帐户");
            callback.onContinue(interceptorParam);
            return;
        }

        authOrgRealName(interceptorParam, callback);

    }

    /**
     * Returns a cold Observable: the dialog is shown only when something subscribes. subscribeOn
     * makes that subscription, and so the showDialog call, run on the main thread even when the
     * flatMap creating it runs elsewhere. On a verified result it emits a single null and
     * completes; on the negative button or any non-OK screen result it errors with
     * InterruptedException.
     */
    @SuppressWarnings("unchecked")
    private Observable<Object> showAuthDialogObservable(final String mobile) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                RealNameAuthInterceptor.this.getMldController().showDialog(DialogMldHandler.Builder.create()
                        .withTitle(R.string.nduc_real_name_auth_dialog_tip)
                        .withMsg(R.string.nduc_real_name_auth_dialog_message)
                        .withPositiveButton(R.string.nduc_real_name_auth_dialog_positive_button, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass;
                                Class<? extends BaseViewModel> viewModelClass;
                                Bundle bundle;
                                // An empty or null mobile selects the RealNameAuthSVCVM screen. A
                                // known mobile selects the SendVerificationCodeShowViewModel
                                // screen and passes the number on. Both screens get the same
                                // numeric arguments, 1 and 3.
                                if (TextUtils.isEmpty(mobile)) {
                                    fragmentClass = RealNameAuthSVCVM.getFragment();
                                    viewModelClass = RealNameAuthSVCVM.class;
                                    bundle = RealNameAuthSVCVM.createStartBundle(1, 3);
                                } else {
                                    fragmentClass = SendVerificationCodeShowViewModel.getFragment();
                                    viewModelClass = SendVerificationCodeShowViewModel.class;
                                    bundle = SendVerificationCodeShowViewModel.createStartBundle(mobile, 1, 3);
                                }

                                // The screen is started with request code 16. Only RESULT_OK
                                // completes the dialog observable; any other result code fails it,
                                // so the login is interrupted rather than continued.
                                RealNameAuthInterceptor.this.getMldController().startContainActivityForResult(16,
                                        fragmentClass,
                                        viewModelClass,
                                        bundle,
                                        new OnResultListener() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(ImAppFix.class);
                                                }
                                            }

                                            @Override
                                            public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                                if (resultCode == Activity.RESULT_OK) {
                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();
                                                } else {
                                                    subscriber.onError(new InterruptedException());
                                                }
                                            }
                                        });
                            }
                        })
                        .withNegativeButton(R.string.nduc_real_name_auth_dialog_negative_button, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining verification fails the stream, which ends in
                                // callback.onInterrupt through the error action in
                                // authOrgRealName.
                                subscriber.onError(new InterruptedException());
                            }
                        })
                        .setCancelable(false)
                        .build()
                );
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up the "org" user's verification status and maps it to one outcome: status 1 emits
     * null at once, status 0 runs the dialog flow, and any other value throws. Each path ends in
     * either the success action, which saves the flag and continues, or the error action, which
     * interrupts. No observeOn is applied, so both actions run on whichever thread emits the
     * result.
     */
    private void authOrgRealName(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        RemoteDataHelper.getCurrentUserInfoObservable("org")
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<CurrentUserInfo, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<?> call(CurrentUserInfo currentUserInfo) {

                        // Worked example: status 1 gives just(null), so the success action runs
                        // without any dialog. Status 0 with an org-linked account id of 42 fetches
                        // the person account to get its mobile. Status 0 with an id of 0 passes an
                        // empty mobile, which the dialog maps to the screen that gets no number.
                        int isRealNameAuthen = currentUserInfo.getIsRealNameAuthen();
                        if (isRealNameAuthen == 1) {
                            return Observable.just(null);
                        }

                        if (isRealNameAuthen == 0) {

                            // Only a positive id counts as linked; zero or negative ids skip the
                            // person-account request.
                            if (currentUserInfo.getAccountIdWithOrgUser() > 0L) {
                                return RemoteDataHelper.getPersonAccountObservable()
                                        .flatMap(new Func1<PersonAccount, Observable<?>>() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(ImAppFix.class);
                                                }
                                            }

                                            @Override
                                            public Observable<?> call(PersonAccount personAccount) {

                                                String mobile = personAccount.getMobile();
                                                return showAuthDialogObservable(mobile);
                                            }
                                        });
                            } else {
                                return showAuthDialogObservable("");
                            }

                        }

                        // Thrown inside the flatMap function, so RxJava delivers it to the error
                        // action below and the login is interrupted instead of crashing.
                        throw new IllegalArgumentException("实名认证状态错误！");
                    }
                }).subscribe(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object bindMobile) {
                // Persisting the flag before continuing is what lets a later automatic login skip
                // this whole check in process.
                RealNameAuthInterceptor.this.setIsAuthRealName();
                callback.onContinue(interceptorParam);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                // Receives InterruptedException from a declined or unsuccessful verification, and
                // also errors from either remote lookup.
                callback.onInterrupt(throwable);
            }
        });
    }

    private void person() {
        RemoteDataHelper.getCurrentUserInfoObservable("person")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<CurrentUserInfo, Observable<Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Object> call(final CurrentUserInfo currentUserInfo) {

                        int isRealNameAuthen = currentUserInfo.getIsRealNameAuthen();
                        if (isRealNameAuthen == 1) {
                            return Observable.just(null);
                        }

                        if (isRealNameAuthen == 0) {
                            return Observable.create(new Observable.OnSubscribe<Object>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(final Subscriber<? super Object> subscriber) {
                                    RealNameAuthInterceptor.this.getMldController().showDialog(DialogMldHandler.Builder.create()
                                            .withTitle(R.string.nduc_real_name_auth_dialog_tip)
                                            .withMsg(R.string.nduc_real_name_auth_dialog_message)
                                            .withPositiveButton(R.string.nduc_real_name_auth_dialog_positive_button, new DialogInterface.OnClickListener() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @SuppressWarnings("unchecked")
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    String mobile = currentUserInfo.getMobile();
                                                    if (TextUtils.isEmpty(mobile)) {
                                                        RealNameAuthInterceptor.this.getMldController().startActivityForResult(11, NdUcBindMobileActivity.class, null, new OnResultListener() {
                                                            {
                                                                if (Boolean.FALSE) {
                                                                    System.out.println(ImAppFix.class);
                                                                }
                                                            }

                                                            @Override
                                                            public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                                                if (resultCode == Activity.RESULT_OK) {
                                                                    subscriber.onNext(null);
                                                                    subscriber.onCompleted();
                                                                } else {
                                                                    subscriber.onError(new InterruptedException());
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        RealNameAuthInterceptor.this.getMldController().startContainActivityForResult(16,
                                                                RealNameAuthIVCVM.getFragment(),
                                                                RealNameAuthIVCVM.class,
                                                                RealNameAuthIVCVM.createStartBundle(mobile),
                                                                new OnResultListener() {
                                                                    {
                                                                        if (Boolean.FALSE) {
                                                                            System.out.println(ImAppFix.class);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                                                        if (resultCode == Activity.RESULT_OK) {
                                                                            subscriber.onNext(null);
                                                                            subscriber.onCompleted();
                                                                        } else {
                                                                            subscriber.onError(new InterruptedException());
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                }
                                            })
                                            .withNegativeButton(R.string.nduc_real_name_auth_dialog_negative_button, new DialogInterface.OnClickListener() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    subscriber.onError(new InterruptedException());
                                                }
                                            })
                                            .setCancelable(false)
                                            .build()
                                    );
                                }
                            });
                        }

                        return Observable.error(new IllegalArgumentException("实名认证类型错误！"));
                    }
                });
    }

    /**
     * Writes through the application context from AppContextUtils rather than the request's
     * context; process reads this flag on automatic logins.
     */
    private void setIsAuthRealName() {
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setIsAuthRealName(true);
    }
}
