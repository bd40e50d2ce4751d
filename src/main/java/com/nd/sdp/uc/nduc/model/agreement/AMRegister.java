/*
 * Shows the agreement as a blocking dialog in the registration flow, with a loading dialog always
 * covering the fetch. The request runs on an IO thread. Network errors become a retry snackbar
 * that resubscribes the request on tap, and other errors just hide the loading dialog. An
 * agreement with items appears in a non-cancelable dialog whose buttons emit the user's choice.
 * Refusal sets a cancelled result, while consent or an empty agreement only dismisses the loading
 * dialog. No consent flag is stored here, only the agreement's update time.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 注册页面协议的Module
 */
public class AMRegister extends AgreementModule {

    public AMRegister(MldController MldController) {
        super(MldController);
    }

    /**
     * 弹出协议的Dialog
     */
    public void showAgreementDialog() {
        // Unlike the login module, the fetch argument is fixed at false and the loading dialog is
        // shown unconditionally.
        showLoadingDialog();

        // The request runs on IO; the later steps, including the retry UI and the dialog, run on
        // the main thread.
        RemoteDataHelper.getAgreementObservable(false)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> tObservable) {

                        // Each error maps to a retry signal stream. retryWhen resubscribes
                        // upstream when that stream emits, and ends in onError when it errors.
                        return tObservable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {

                                //若为网络错误提示重试
                                if (throwable instanceof NdUcSdkException &&
                                        ErrorCodeUtil.networkError(((NdUcSdkException) throwable).getErrorCode())) {

                                    // Emits once, on snackbar tap, so each tap causes one more
                                    // request; with no tap, nothing further happens.
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {

                                            // The loading dialog is hidden so the snackbar can be
                                            // reached, then shown again on tap before the retry.
                                            dismissLoadingDialog();

                                            showNetworkErrorSnackbar(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    showLoadingDialog();

                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();

                                                }
                                            });
                                        }
                                    });
                                }

                                // Non-network errors go straight to onError.
                                return Observable.error(throwable);
                            }
                        });
                    }
                })

                .flatMap(new Func1<com.nd.uc.account.bean.Agreement, Observable<Boolean>>() {
                    // Uses the SDK agreement class by full name, since this package has its own
                    // Agreement. Emits true for consent, false for refusal.
                    @Override
                    public Observable<Boolean> call(final com.nd.uc.account.bean.Agreement agreement) {

                        Observable<Boolean> observable;

                        // Nothing to agree to, so true is emitted and no dialog appears.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            observable = Observable.just(true);
                        } else {

                            // Stored before asking, so the update time is saved whether or not the
                            // user agrees.
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());

                            // Emits only on a button press, and is subscribed on the main thread
                            // so the dialog is shown there.
                            observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {

                                    // Uses the registration title and message and is not
                                    // cancelable; the positive button reads as agree and continue.
                                    DialogMldHandler.Builder builder = DialogMldHandler.Builder
                                            .create()
                                            .withTitle(R.string.nduc_agreement)
                                            .withMsg(spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_register))
                                            .setCancelable(false)
                                            .setUseSpanText(true)
                                            .withNegativeButton(R.string.nduc_agreement_disagree, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    subscriber.onNext(false);
                                                }
                                            })
                                            .withPositiveButton(R.string.nduc_agreement_agree_and_continue, new DialogInterface.OnClickListener() {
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

                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Hides the loading dialog without setting any result.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean agree) {
                        dismissLoadingDialog();

                        // Only refusal sets a result. For example, Disagree sets RESULT_CANCELED
                        // with no data, while Agree leaves the result untouched.
                        if (!agree) {
                            setResult(Activity.RESULT_CANCELED, null);
                        }
                    }
                });
    }
}
