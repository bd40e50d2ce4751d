/*
 * Gates a login step on password strength. A missing, empty or passing password lets the chain go
 * on at once, and a weak one raises a dialog whose answer decides what happens: continue,
 * interrupt, or first open a screen to change the password. The dialog and the screen are wrapped
 * in an Rx chain where the value the first stage emits selects the path: a non-null item means the
 * user skipped, and null means they chose to modify. Completion of the chain calls the callback's
 * continue method and any error calls its interrupt method, both delivered on the Android main
 * thread.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyWeakPasswordActivity;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.PswCheckResult;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ModifyWeakPasswordInterceptor extends CheckInterceptor {

    private static final String TAG = ModifyWeakPasswordInterceptor.class.getSimpleName();

    public ModifyWeakPasswordInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the "password" extra, so flows that carry no password pass straight through without
     * any dialog.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        Bundle bundle = interceptorParam.getExtras();
        final String password = bundle.getString("password");
        if (TextUtils.isEmpty(password)) {
            callback.onContinue(interceptorParam);
            return;
        }
        // checkPsw returns an int code, and only the PASS code continues directly, so every other
        // code leads to the dialog whatever it means.
        int checkResult = NdUc.getIOtherManager().checkPsw(password, null);
        if (checkResult == PswCheckResult.PASS.getCode()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // Nothing runs until the subscribe at the end, and no subscribeOn is set, so the dialog is
        // requested on the thread that called process.
        Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // Read once per dialog, this flag picks both the negative button's label and its
                // behaviour, so the label and the action match.
                final boolean allowSkipWeakPswCheck = ConfigPropertyHelper.allowSkipWeakPswCheck();
                ModifyWeakPasswordInterceptor.this.getMldController().showDialog(DialogMldHandler.Builder.create()
                        .withTitle(R.string.nduc_tip)
                        .withMsg(R.string.nduc_modify_weak_password_dialog_tip)
                        .withNegativeButton(allowSkipWeakPswCheck ? R.string.nduc_weak_pwd_check_allow_skip : R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With skipping allowed, the button emits a non-null object, which
                                // the flatMap below turns into an immediate completion. Otherwise
                                // it fails with InterruptedException and the chain interrupts.
                                if (allowSkipWeakPswCheck) {
                                    subscriber.onNext(new Object());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new InterruptedException());
                                }
                            }
                        })
                        .withPositiveButton(R.string.nduc_title_modify_weak_password, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            // The positive button emits null, the marker that the flatMap reads as
                            // a request for the change-password screen.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //进入下阶段的操作
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        })
                        .build()
                );
            }
        }).flatMap(new Func1<Object, Observable<?>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<?> call(Object o) {
                // Worked case: a skip gives a non-null item, so just(null) completes the chain
                // with no screen. The modify button gives null, so the activity is launched with
                // request code 12 and the original extras, and the chain waits for its result.
                return o != null ? Observable.just(null) : Observable.create(new Observable.OnSubscribe<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(final Subscriber<? super Object> subscriber) {
                        Bundle bundle = interceptorParam.getExtras();
                        ModifyWeakPasswordInterceptor.this.getMldController().startActivityForResult(12, NdUcModifyWeakPasswordActivity.class, bundle, new OnResultListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                // Only RESULT_OK records the analytics event and completes the
                                // chain; any other result code interrupts it.
                                if (resultCode == Activity.RESULT_OK) {
                                    EventAnalyzeUtil.beforeLoginCheckWithChangeWeakPwd();
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new InterruptedException());
                                }
                            }
                        });
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Continuation happens only here, once the whole chain has completed, so the emitted
            // values never reach the callback and onNext has nothing to do.
            @Override
            public void onCompleted() {
                callback.onContinue(interceptorParam);
            }

            @Override
            public void onError(Throwable e) {
                // Both the non-skippable negative button and an unsuccessful password change
                // arrive here as InterruptedException.
                callback.onInterrupt(e);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }
}
