/*
 * Makes a logged-in organization account whose password is still the initial one change it before
 * login continues. process skips when business type is 1, when no org account is logged in, when
 * the login name type is 7, and when an auto-login finds the cached flag true. Otherwise it asks
 * the server whether the password is initial. If it is, a dialog is shown, and on confirmation the
 * modify page opens. The flag in PreferencesConfig is set true whenever the check passes or the
 * password was changed, and is read back on the next auto-login.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyOriginPasswordActivity;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyOriginPasswordInterceptor extends CheckInterceptor {
    private static final String TAG = ModifyOriginPasswordInterceptor.class.getSimpleName();

    public ModifyOriginPasswordInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(final InterceptorParam param, final InterceptorCallback callback) {

        // Business type 1 skips the whole check without touching the stored flag.
        int businessType = ConfigPropertyHelper.getBusinessType();
        if (businessType == 1) {
            callback.onContinue(param);
            return;
        }

        // With no org login the flag is still set true, so a later auto-login with this flag skips
        // the server query.
        if (!RemoteDataHelper.orgAccountLogined()) {
            PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
            callback.onContinue(param);
            return;
        }


        BundleHelper bundleHelper = BundleHelper.createByBundle(param.getExtras());
        // The login name type comes from the same extras bundle; this skip also stores the flag as
        // true.
        if (bundleHelper.getLoginNameType() == 7) {
            // 该登录名类型直接跳过
            PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
            callback.onContinue(param);
            return;
        }


        final boolean isAutoLogined = param.getExtras().getBoolean("auto_logined");

        // An auto-login with the flag false falls through to the server query instead of
        // continuing.
        if (isAutoLogined) {
            // 已经自动登录成功了，说明已经做过一次这个动作了
            boolean isInitialPassword = PreferencesConfig.getInstance(param.getContext()).isOrgAccountOriginPassword();
            if (isInitialPassword) {
                callback.onContinue(param);
                return;
            }
        }


        // A true answer leads to the dialog; false emits false straight away, meaning no change is
        // needed.
        RemoteDataHelper.isInitialPasswordObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isInitialPassword) {
                        // The dialog only ever emits true or an error, so onNext below sees true
                        // only after the user chose to modify.
                        if (isInitialPassword) {
                            return getDialogObservable();
                        }
                        return Observable.just(false);
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on a failed server query or on the dialog's cancel button.
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(Object aBoolean) {
                        boolean isNeedModify = (Boolean) aBoolean;
                        if (isNeedModify) {
                            startModifyWeakPasswordPage(param, callback);
                        } else {
                            // False means the server reported no initial password; storing true
                            // lets the next auto-login skip the query.
                            PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
                            callback.onContinue(param);

                        }

                    }
                });

    }

    private Observable<Boolean> getDialogObservable() {
        // A new dialog is built for each subscription. It is marked not cancelable, so the user
        // has to choose one of the two buttons to resolve the subscriber.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                getMldController().showDialog(DialogMldHandler.Builder.create()
                        .withTitle(R.string.nduc_tip)
                        .withMsg(R.string.nduc_title_modify_origin_password_tip)
                        .withNegativeButton(R.string.nduc_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel emits InterruptedException, which reaches onError
                                        // and then callback.onInterrupt.
                                        subscriber.onError(new InterruptedException());
                                    }
                                })
                        .withPositiveButton(R.string.nduc_title_modify_weak_password,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        subscriber.onNext(true);
                                        subscriber.onCompleted();
                                    }
                                })
                        .setCancelable(false)
                        .build());

            }
        });
    }


    /**
     * Opens the modify page with request code 12 and the original login extras. RESULT_OK logs an
     * analytics event, stores the flag and continues. Any other result interrupts with a null
     * throwable and leaves the flag unchanged, so the next auto-login asks the server again.
     */
    private void startModifyWeakPasswordPage(final InterceptorParam param, final InterceptorCallback callback) {
        Bundle bundle = param.getExtras();
        getMldController().startActivityForResult(
                12,
                NdUcModifyOriginPasswordActivity.class,
                bundle,
                new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle resultData) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The analytics event is logged only after a successful change, before
                            // the flag is stored.
                            EventAnalyzeUtil.beforeLoginCheckEventWithChangeOrgPwd();

                            PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
                            callback.onContinue(param);
                        } else {
                            // 未修改密码
                            callback.onInterrupt(null);
                        }
                    }
                });
    }
}
