/*
 * Asks for agreement consent on the splash screen and reports the outcome to a caller-supplied
 * listener instead of acting on it. The fetch and the mapping step run on an IO thread, the dialog
 * shows on the main thread, and the listener is called on the main thread. There is no retry: any
 * error hides the loading dialog and calls listener.onError. An empty agreement counts as consent.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 闪屏页面协议的Module
 */
public class AMSplash extends AgreementModule {

    public AMSplash(MldController MldController) {
        super(MldController);
    }

    /**
     * 弹出协议的Dialog
     */
    public void showAgreementDialog(@NonNull final OnShowAgreementDialogListener listener) {
        // The loading dialog covers both the fetch and the wait for a button press, and is
        // dismissed in both onNext and onError.
        showLoadingDialog();

        RemoteDataHelper.getAgreementObservable(false)

                .flatMap(new Func1<com.nd.uc.account.bean.Agreement, Observable<Boolean>>() {
                    // Runs on the IO scheduler, because the subscribeOn below applies to the whole
                    // chain. The SDK class is written in full because this package declares its
                    // own Agreement.
                    @Override
                    public Observable<Boolean> call(final com.nd.uc.account.bean.Agreement agreement) {

                        Observable<Boolean> observable;

                        // A null or itemless agreement gives true, so listener.agree is called
                        // without any dialog.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            observable = Observable.just(true);
                        } else {

                            // Stored before the user chooses, so the update time is saved even on
                            // refusal.
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());

                            // subscribeOn(mainThread) moves the dialog onto the main thread even
                            // though this step runs on IO. It emits false on Disagree and true on
                            // Agree.
                            observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {

                                    // Same title and message as the login consent dialog, and not
                                    // cancelable.
                                    DialogMldHandler.Builder builder = DialogMldHandler.Builder
                                            .create()
                                            .withTitle(R.string.nduc_agreement_tip)
                                            .withMsg(spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_update))
                                            .setCancelable(false)
                                            .setUseSpanText(true)
                                            .withNegativeButton(R.string.nduc_agreement_disagree, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    subscriber.onNext(false);
                                                }
                                            })
                                            .withPositiveButton(R.string.nduc_agreement_agree, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    subscriber.onNext(true);
                                                }
                                            });

                                    showDialog(builder.build());
                                }
                            })
                                    .subscribeOn(AndroidSchedulers.mainThread());
                        }

                        return observable;
                    }
                })

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();
                        // Every failure, network or not, goes to the listener; nothing is retried
                        // here.
                        listener.onError();
                    }

                    @Override
                    public void onNext(Boolean agree) {
                        dismissLoadingDialog();
                        // Only the choice is reported; this module stores no consent flag itself.
                        if (agree) {
                            listener.agree();
                        } else {
                            listener.disagree();
                        }
                    }
                });
    }
}
