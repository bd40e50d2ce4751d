/*
 * Makes sure that an organisation account that has just signed in has a guardian bound before the
 * login chain may go on. process lets the chain continue at once when no org account is logged in,
 * when the guardian feature is switched off, when isToC holds, or on an auto-login whose local
 * bound flag is already set. Otherwise it fetches the org guardian and accepts it when its adult
 * state is 2 or its guardian status is 1. Any other case goes to copyOrVerifyGuardian, which
 * copies the personal account's guardian, asks the user to verify a known contact, or opens a copy
 * or adult-check screen. An emitted value stores the org bound flag and calls onContinue, while an
 * error in the chain reaches onInterrupt.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel;
import com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Works as one step of the interceptor chain: it hands the same InterceptorParam on through
 * onContinue when the check passes, or stops the chain with onInterrupt.
 */
public class BindOrgAccountGuardianInterceptor extends CheckInterceptor {
    private final static String TAG = BindOrgAccountGuardianInterceptor.class.getSimpleName();
    /**
     * The controller goes to the superclass and comes back through getMldController, which
     * launches each verify, copy and adult-check screen below.
     */
    public BindOrgAccountGuardianInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // With no org account logged in there is nothing to check, so the chain goes on without
        // any network call.
        if (!RemoteDataHelper.orgAccountLogined()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // When the config leaves guardian binding off, the step is skipped entirely.
        if (!ConfigPropertyHelper.openBindGuardian()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // A business type of 1 bypasses the guardian check.
        if (isToC()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // Bundle.getBoolean gives false when the "auto_logined" key is absent, so a login that
        // does not set it is treated as a manual one.
        boolean isAutoLogin = interceptorParam.getExtras().getBoolean("auto_logined");

        // The cached bound flag is trusted only on auto-login. A manual login always goes to the
        // server, even when setBindGuardian has set the flag before.
        if (isAutoLogin && PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgAccountBindGuardian()) {
            Logger.i(TAG, "该组织账户已绑定监护人");
            callback.onContinue(interceptorParam);
            return;
        }

        // The guardian is fetched on the io scheduler and observed on the main thread. This lets
        // the flatMap below, and any screen launched from it, start on the UI thread.
        RemoteDataHelper.getGuardianObservable("org")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Guardian, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Boolean> call(Guardian mGuardian) {
                        // An adult state of 2 is accepted as is, with no copy or verification
                        // step.
                        if ((mGuardian != null) && (mGuardian.getIsAdult() == 2)) {
                            return Observable.just(true);
                        }

                        // A guardian status of 1 is also accepted directly, whatever the adult
                        // state is.
                        if ((mGuardian != null) && (mGuardian.getGuardianStatus() == 1)) {
                            return Observable.just(true);
                        }

                        // A null guardian, or one matching neither value above, is passed on.
                        // copyOrVerifyGuardian decides between copying, verifying or an adult
                        // check.
                        return copyOrVerifyGuardian(mGuardian, interceptorParam.getContext());
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // Only an SDK error whose code is GUARDIANS_INFO_NOT_EXIST is read as "no
                        // guardian yet" and sent down the same path with a null guardian. Any
                        // other failure keeps going as an error to the onInterrupt handler.
                        if (throwable instanceof NdUcSdkException) {
                            NdUcSdkException ndUcSdkException = (NdUcSdkException) throwable;

                            if (ndUcSdkException.getErrorCode().equals("UC/GUARDIANS_INFO_NOT_EXIST")) {
                                return copyOrVerifyGuardian(null, interceptorParam.getContext());
                            }
                        }

                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Boolean ret) {
                                // The emitted Boolean is not inspected. Any value stores the bound
                                // flag first, so the next auto-login can take the early exit at
                                // the flag check, and then the chain continues.
                                setBindGuardian(interceptorParam.getContext());
                                callback.onContinue(interceptorParam);
                            }
                        },
                        new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                // Receives network failures as well as the InterruptedException
                                // raised when the user leaves a guardian screen without RESULT_OK.
                                // Either one stops the chain.
                                callback.onInterrupt(throwable);
                            }
                        }
                );
    }

    /**
     * 拷贝或者验证监护人
     *
     * @param selfGuardian 个人绑定的监护人
     * @param context      上下文
     * @return ret
     */
    private Observable<Boolean> copyOrVerifyGuardian(final Guardian selfGuardian, final Context context) {
        // Observable.create defers all work until subscription. Each branch finishes with
        // onNext(true) plus onCompleted, or with onError, so the caller in process sees exactly
        // one of its two outcomes per branch.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Captured before branching so the adult-check screen knows whether an org
                // guardian record came back. On the GUARDIANS_INFO_NOT_EXIST path selfGuardian is
                // null, so this is false.
                final boolean isGuardianExist = selfGuardian != null;
                // 已登录过个人账户，且没有绑定监护人
                boolean personShouldCopyGuardian = RemoteDataHelper.personAccountLogined()
                        && !PreferencesConfig.getInstance(context).isPersonAccountBindGuardian();
                // The personal-account path wins over every other path. When a person account has
                // logged in but its bound flag is not set, the guardian is copied from that user
                // instead of showing a screen.
                if (personShouldCopyGuardian) {
                    // The copy runs on io with results on the main thread. Any emitted item counts
                    // as success, and a copy failure goes straight to the outer subscriber's
                    // onError.
                    RemoteDataHelper.copyPersonGuardianObservable(RemoteDataHelper.getCurrentUserId("person"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<Object>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(Object o) {
                                            subscriber.onNext(true);
                                            subscriber.onCompleted();
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(Throwable throwable) {
                                            subscriber.onError(throwable);
                                        }
                                    }
                            );
                    // Stops here so that no verify or adult-check screen is also launched while
                    // the copy is in flight.
                    return;
                }

                // isGuardianValid guarantees a non-null guardian with an email or a mobile, so the
                // getters below can be read for the verify screen. Request code 14 and the extra
                // arguments 1 and 4 are passed through as given.
                if (isGuardianValid(selfGuardian)) {
                    getMldController().startContainActivityForResult(14,
                            GuardianVerifyViewModel.getFragment(),
                            GuardianVerifyViewModel.class,
                            GuardianVerifyViewModel.createStartBundle(
                                    selfGuardian.getGuardianMobile(),
                                    selfGuardian.getGuardianEmail(),
                                    1,
                                    4),
                            new OnResultListener() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onResult(int requestCode, int resultCode, Bundle data) {
                                    // Only RESULT_OK counts as verified. Any other result code,
                                    // including a back press, becomes the interceptor package's
                                    // InterruptedException, which process forwards to onInterrupt.
                                    if (resultCode == Activity.RESULT_OK) {
                                        subscriber.onNext(true);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new InterruptedException());
                                    }
                                }
                            }
                    );
                } else {
                    // Reached when the org guardian is null or has neither email nor mobile. A
                    // second guardian lookup, made without an account type argument, decides
                    // between the copy screen and the adult check.
                    RemoteDataHelper.getAccountGuardian()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<Guardian, Observable<Boolean>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public Observable<Boolean> call(final Guardian guardian) {
                                    // A nested create holds each screen launch until subscription.
                                    // Its subscriber parameter shadows the outer one, so the
                                    // screen results complete only this inner stream, which the
                                    // final subscribe then relays outward.
                                    return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(final Subscriber<? super Boolean> subscriber) {
                                            // The copy screen opens only when the fetched guardian
                                            // has status 1 and an adult state other than 2. For
                                            // example, status 1 with adult state 1 leads here,
                                            // while status 1 with adult state 2 falls to the adult
                                            // check.
                                            if ((guardian != null)
                                                    && (guardian.getGuardianStatus() == 1)
                                                    && (guardian.getIsAdult() != 2)) {
                                                // Uses request code 15, unlike the 14 of the verify
                                                // and adult-check screens, and builds its bundle
                                                // from the fetched guardian.
                                                getMldController().startContainActivityForResult(15,
                                                        GuardianCopyViewModel.getFragment(),
                                                        GuardianCopyViewModel.class,
                                                        GuardianCopyViewModel.createStartBundleByOrg(guardian),
                                                        new OnResultListener() {
                                                            {
                                                                if (Boolean.FALSE) {
                                                                    System.out.println(ImAppFix.class);
                                                                }
                                                            }

                                                            @Override
                                                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                if (resultCode == Activity.RESULT_OK) {
                                                                    subscriber.onNext(true);
                                                                    subscriber.onCompleted();
                                                                } else {
                                                                    subscriber.onError(new InterruptedException());
                                                                }
                                                            }
                                                        }
                                                );
                                            } else {
                                                // Covers a null fetched guardian and every other
                                                // combination of status and adult state. It passes
                                                // "org", 1, 4 and whether the org lookup returned a
                                                // guardian.
                                                getMldController().startContainActivityForResult(14,
                                                        GuardianCheckAdultStateViewModel.getFragment(),
                                                        GuardianCheckAdultStateViewModel.class,
                                                        GuardianCheckAdultStateViewModel.createStartBundle("org",
                                                                1, 4, isGuardianExist), new OnResultListener() {
                                                            {
                                                                if (Boolean.FALSE) {
                                                                    System.out.println(ImAppFix.class);
                                                                }
                                                            }

                                                            @Override
                                                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                if (resultCode == Activity.RESULT_OK) {
                                                                    subscriber.onNext(true);
                                                                    subscriber.onCompleted();
                                                                } else {
                                                                    subscriber.onError(new InterruptedException());
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    });
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public Observable<? extends Boolean> call(Throwable throwable) {
                                    // Missing-guardian or missing-bind-relation errors from the
                                    // second lookup open the same adult-check screen as the else
                                    // branch above. Any other error, or a non-SDK throwable, goes
                                    // out through Observable.error.
                                    if (throwable instanceof NdUcSdkException) {
                                        NdUcSdkException ndUcSdkException = (NdUcSdkException) throwable;
                                        String errorCode = ndUcSdkException.getErrorCode();

                                        // Both codes are compared with equals on the returned
                                        // string, so only an exact match triggers the adult-check
                                        // screen.
                                        if (errorCode.equals("UC/USER_BIND_RELATION_NOT_FOUND")
                                                || errorCode.equals("UC/GUARDIANS_INFO_NOT_EXIST")) {
                                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void call(final Subscriber<? super Boolean> subscriber) {
                                                    getMldController().startContainActivityForResult(14,
                                                            GuardianCheckAdultStateViewModel.getFragment(),
                                                            GuardianCheckAdultStateViewModel.class,
                                                            GuardianCheckAdultStateViewModel.createStartBundle("org",
                                                                    1, 4, isGuardianExist), new OnResultListener() {
                                                                {
                                                                    if (Boolean.FALSE) {
                                                                        System.out.println(ImAppFix.class);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                    if (resultCode == Activity.RESULT_OK) {
                                                                        subscriber.onNext(true);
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

                                    return Observable.error(throwable);
                                }
                            })
                            .subscribe(
                                    new Action1<Boolean>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(Boolean ret) {
                                            // Relays the inner result to the subscriber created by
                                            // copyOrVerifyGuardian, which in turn lets process
                                            // store the flag and continue.
                                            subscriber.onNext(ret);
                                            subscriber.onCompleted();
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(Throwable throwable) {
                                            // Hands failures outward unchanged, whether a screen
                                            // was cancelled or an unmatched SDK error came back,
                                            // so process can interrupt the chain.
                                            subscriber.onError(throwable);
                                        }
                                    }
                            );

                }

            }
        });
    }

    /**
     * 是否已设置绑定监护人，缓存设置的本地标记
     *
     * @param context 上下文
     */
    private void setBindGuardian(Context context) {
        // Only the org flag is written here. The personal account flag read in
        // copyOrVerifyGuardian is left unchanged, even after a successful copy from the person
        // account.
        PreferencesConfig.getInstance(context).setOrgAccountBindGuardian(true);
    }

    /**
     * 监护人信息是否有效
     *
     * @param guardian 监护人信息
     * @return 是否有效，true 有效， false 无效
     */
    private boolean isGuardianValid(Guardian guardian) {
        // Valid means non-null with at least one non-empty contact. TextUtils.isEmpty treats null
        // as empty. For example, an empty email with a set mobile gives true, both empty gives
        // false, and a null guardian gives false.
        return guardian != null && !(TextUtils.isEmpty(guardian.getGuardianEmail()) && TextUtils.isEmpty(guardian.getGuardianMobile()));
    }

    /**
     * 业务类型是否为 toC
     *
     * @return 是否为 toC，true-是; false-否
     */
    private boolean isToC() {
        // Only the value 1 makes this true. Any other business type, for example 0 or 2, returns
        // false, so process keeps checking the guardian.
        int businessType = ConfigPropertyHelper.getBusinessType();
        return businessType == 1;

    }
}
