/*
 * Makes a logged-in personal account have a guardian before the login chain goes on. It only acts
 * when guardian binding is switched on in config. It fetches the account's guardian record and
 * either continues at once or opens guardian pages until the user completes one. The fetch, the
 * decision and any page opened form one RxJava pipeline that ends in either onContinue or
 * onInterrupt. The bound flag in PreferencesConfig is written here and read back by a later
 * auto-login run to skip the remote check. When business type is 1, a missing or unbound guardian
 * opens the adult-state page directly; otherwise copyOrVerifyGuardian first looks at the
 * associated accounts' guardians.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 跳转到个人账户绑定监护人页面的拦截器<p>
 */
public class BindPersonAccountGuardianInterceptor extends CheckInterceptor {
    private static final String TAG = BindPersonAccountGuardianInterceptor.class.getSimpleName();

    /**
     * Hands the controller to the base class; the page-launching code below gets it back through
     * getMldController.
     */
    public BindPersonAccountGuardianInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The checks run cheapest first: login state, then the config switch, then the cached flag on
     * auto-login, and only then the network call. Each early exit calls onContinue and returns, so
     * the pipeline below is never started for those cases.
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Without a logged-in personal account there is nothing to bind, so this step passes
        // straight through.
        if (!RemoteDataHelper.personAccountLogined()) {
            callback.onContinue(interceptorParam);
            return;
        }

        boolean isPersonAccountBindGuardian = ConfigPropertyHelper.openBindGuardian();
        if (!isPersonAccountBindGuardian) {
            callback.onContinue(interceptorParam);
            return;
        }


        // Bundle.getBoolean yields false when the key is absent, so only an explicit auto-login
        // marker enables the cached shortcut below.
        final boolean isAutoLogined = interceptorParam.getExtras().getBoolean("auto_logined");

        // Only an auto-login run trusts the cached flag; a manual login always goes to the server,
        // even if the flag is already true.
        if (isAutoLogined && PreferencesConfig.getInstance(interceptorParam.getContext()).isPersonAccountBindGuardian()) {
            // 已经自动登录成功了，说明已经做过一次这个动作了
            Logger.i(TAG, "个人账户已绑定监护人");
            callback.onContinue(interceptorParam);
            return;
        }


        // The fetch runs on the io scheduler, and results are moved to the main thread so that the
        // flatMap below, which may start pages through the controller, runs there.
        RemoteDataHelper.getGuardianObservable("person")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Guardian, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Guardian guardian) {

                        Observable<Boolean> result;
                        // Worked cases: isAdult 2 with guardian status 0, or status 1 with any
                        // isAdult, both take this branch and emit true without opening any page.
                        // isAdult 1 with status 0 goes to the else branch.
                        if (guardian.getIsAdult() == 2 || guardian.getGuardianStatus() == 1) {
                            // 视为已绑定，并记录绑定状态
                            setBindGuardian(interceptorParam.getContext(), true);
                            result = Observable.just(true);
                        } else {

                            // The flag is stored as false before any page opens, so if the user
                            // cancels that page the next auto-login still runs the remote check
                            // instead of skipping.
                            setBindGuardian(interceptorParam.getContext(), false);

                            if (isToC()) {
                                // Observable.create defers the page launch until subscription. The
                                // result listener turns RESULT_OK into a single true plus
                                // completion, and any other result into InterruptedException,
                                // which ends in callback.onInterrupt.
                                result = Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        MldController mldController = BindPersonAccountGuardianInterceptor.this.getMldController();
                                        // guardian was already dereferenced above, so the
                                        // guardian-exists argument built from it is true on this
                                        // path.
                                        mldController.startContainActivityForResult(
                                                14,
                                                GuardianCheckAdultStateViewModel.getFragment(),
                                                GuardianCheckAdultStateViewModel.class,
                                                GuardianCheckAdultStateViewModel.createStartBundle(
                                                        "person",
                                                        1,
                                                        4,
                                                        guardian != null),
                                                new OnResultListener() {
                                                    @Override
                                                    public void onResult(int requestCode, int resultCode, Bundle resultData) {
                                                        if (resultCode == Activity.RESULT_OK) {
                                                            subscriber.onNext(true);
                                                            subscriber.onCompleted();
                                                        } else {
                                                            subscriber.onError(
                                                                    new InterruptedException());
                                                        }
                                                    }
                                                });

                                    }
                                });
                            } else {
                                // Passing the record makes copyOrVerifyGuardian open the
                                // adult-state page with the guardian-exists flag true.
                                result = copyOrVerifyGuardian(guardian);
                            }

                        }
                        return result;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {

                        if (throwable instanceof NdUcSdkException) {
                            // Any SDK error clears the stored flag before the code is checked, so
                            // even errors that are re-emitted leave the next auto-login doing the
                            // remote check. Errors of other types do not touch the flag.
                            setBindGuardian(interceptorParam.getContext(), false);

                            NdUcSdkException exception = (NdUcSdkException) throwable;
                            // No guardian record at all: the same pages are offered as for an
                            // unbound record, but with the guardian-exists flag false.
                            if (exception.getErrorCode().equals("UC/GUARDIANS_INFO_NOT_EXIST")) {
                                Observable<Boolean> result;
                                if (isToC()) {
                                    result = Observable.create(new Observable.OnSubscribe<Boolean>() {
                                        @Override
                                        public void call(final Subscriber<? super Boolean> subscriber) {
                                            BindPersonAccountGuardianInterceptor.this.getMldController().startContainActivityForResult(
                                                    14,
                                                    GuardianCheckAdultStateViewModel.getFragment(),
                                                    GuardianCheckAdultStateViewModel.class,
                                                    GuardianCheckAdultStateViewModel.createStartBundle(
                                                            "person",
                                                            1,
                                                            4,
                                                            false),
                                                    new OnResultListener() {
                                                        @Override
                                                        public void onResult(int requestCode, int resultCode, Bundle resultData) {
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                subscriber.onNext(true);
                                                                subscriber.onCompleted();
                                                            } else {
                                                                subscriber.onError(
                                                                        new InterruptedException());
                                                            }
                                                        }
                                                    });

                                        }
                                    });
                                } else {
                                    // Passing null makes copyOrVerifyGuardian use false as the
                                    // guardian-exists flag on the adult-state page.
                                    result = copyOrVerifyGuardian(null);
                                }

                                return result;
                            }
                        }
                        // Re-emitting the original throwable hands it to the error action of the
                        // subscribe below.
                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Receives the InterruptedException from a cancelled page or the original
                        // fetch or SDK error.
                        callback.onInterrupt(throwable);
                    }
                });

    }

    /**
     * 获取关联账户的监护人列表：<p>
     * 若有关联账户已绑定监护人，则打开复制监护人页面；<p>
     * 否则打开确认成年状态页面。<p>
     */
    private Observable<Boolean> copyOrVerifyGuardian(final Guardian selfGuardian) {

        // Wraps an inner pipeline in an outer Observable. The inner fetch starts only when the
        // returned Observable is subscribed, and its single value or error is forwarded to the
        // outer subscriber.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                // Computed once per subscription from the captured argument; it only affects the
                // adult-state page, not the choice between the two pages.
                final boolean isGuardianExist = selfGuardian != null;
                RemoteDataHelper.getAssociateUsersGuardian()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<List<Guardian>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(final List<Guardian> list) {

                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber2) {

                                        // The decision rests only on the associated accounts'
                                        // list, not on the person's own record.
                                        boolean isOrgAccountBindGuardian = isOrgAccountBindGuardian(list);

                                        if (isOrgAccountBindGuardian) {
                                            // The list is cast to ArrayList for the bundle, so the
                                            // fetch must deliver an ArrayList at runtime or this
                                            // line throws ClassCastException. The page uses
                                            // request code 15 and resolves the outer subscriber
                                            // through subscriber2.
                                            BindPersonAccountGuardianInterceptor.this.getMldController().startContainActivityForResult(
                                                    15,
                                                    GuardianCopyViewModel.getFragment(),
                                                    GuardianCopyViewModel.class,
                                                    GuardianCopyViewModel.createStartBundleByPerson(
                                                            (ArrayList<Guardian>) list),
                                                    new OnResultListener() {
                                                        @Override
                                                        public void onResult(int requestCode, int resultCode, Bundle resultData) {
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                subscriber2.onNext(true);
                                                                subscriber2.onCompleted();
                                                            } else {
                                                                subscriber2.onError(
                                                                        new InterruptedException());
                                                            }
                                                        }
                                                    });
                                        } else {
                                            // Reached when no associated account has status 1,
                                            // which includes a null or empty list. The page uses
                                            // request code 14 like the other adult-state launches.
                                            BindPersonAccountGuardianInterceptor.this.getMldController().startContainActivityForResult(
                                                    14,
                                                    GuardianCheckAdultStateViewModel.getFragment(),
                                                    GuardianCheckAdultStateViewModel.class,
                                                    GuardianCheckAdultStateViewModel.createStartBundle(
                                                            "person",
                                                            1,
                                                            4,
                                                            isGuardianExist),
                                                    new OnResultListener() {
                                                        @Override
                                                        public void onResult(int requestCode, int resultCode, Bundle resultData) {
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                subscriber2.onNext(true);
                                                                subscriber2.onCompleted();
                                                            } else {
                                                                subscriber2.onError(
                                                                        new InterruptedException());
                                                            }
                                                        }
                                                    });

                                        }

                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Boolean>() {
                            // Forwards the inner result to the subscriber returned to process,
                            // completing it after one value.
                            @Override
                            public void call(Boolean aBoolean) {
                                subscriber.onNext(aBoolean);
                                subscriber.onCompleted();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Inner errors, including InterruptedException from either page,
                                // reach the error handler in process through this forward.
                                subscriber.onError(throwable);
                            }
                        });

            }
        });

    }

    /**
     * Returns true at the first item with guardian status 1; null or empty input gives false.
     * Example: statuses [0, 1, 0] return true after the second item without reading the third.
     */
    private boolean isOrgAccountBindGuardian(List<Guardian> guardianList) {
        boolean result = false;

        if (guardianList != null) {
            for (Guardian item : guardianList) {
                if (item.getGuardianStatus() == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Writes the flag that process reads back on an auto-login run.
     */
    private void setBindGuardian(Context context, boolean isAlreadyBind) {
        PreferencesConfig.getInstance(context)
                .setPersonAccountBindGuardian(isAlreadyBind);
    }

    /**
     * True only when the configured business type is 1; ModifyOriginPasswordInterceptor skips its
     * whole check for that same value.
     */
    private boolean isToC() {
        return ConfigPropertyHelper.getBusinessType() == 1;
    }


}
