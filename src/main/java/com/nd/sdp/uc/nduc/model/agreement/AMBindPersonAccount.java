/*
 * Fetches the user agreement before a person account is bound and asks the user to accept it,
 * reporting the outcome through OnShowAgreementDialogListener. A loading dialog covers the fetch.
 * Network errors pause the chain behind a retry snackbar, while other errors end in
 * listener.onError. An agreement with no items counts as accepted without any dialog; otherwise a
 * dialog turns the user's button choice into agree or disagree.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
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
 * 绑定个人账号
 */

public class AMBindPersonAccount extends AgreementModule{

    public AMBindPersonAccount(MldController controller) {
        super(controller);
    }

    public void showAgreementDialog(@NonNull final OnShowAgreementDialogListener listener) {
        showLoadingDialog();
        // The fetch runs on an IO thread and results return on the main thread, and because
        // retryWhen comes after observeOn, its error handling also runs there and can show the
        // snackbar directly.
        RemoteDataHelper.getAgreementObservable(false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable e) {
                                // Only NdUcSdkException codes that ErrorCodeUtil reports as
                                // network errors are retried; anything else is rethrown and
                                // reaches onError.
                                if (e instanceof NdUcSdkException && ErrorCodeUtil.networkError(((NdUcSdkException) e).getErrorCode())) {
                                    // Emits nothing until the snackbar is tapped; the emitted null
                                    // tells retryWhen to resubscribe, which fetches the agreement
                                    // again with the loading dialog back up.
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {
                                            dismissLoadingDialog();
                                            showNetworkErrorSnackbar(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showLoadingDialog();
                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();
                                                }
                                            });
                                        }
                                    });
                                }
                                return Observable.error(e);
                            }
                        });
                    }
                }).flatMap(new Func1<com.nd.uc.account.bean.Agreement, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final com.nd.uc.account.bean.Agreement agreement) {
                Observable<Boolean> ret;
                // A null agreement or one with no items resolves to true, so the listener gets
                // agree without seeing a dialog.
                if(agreement==null || CollectionUtils.isEmpty(agreement.getItems())){
                    ret = Observable.just(true);
                }else {
                    // The update time is stored before the user answers, so it is saved even when
                    // the user disagrees.
                    PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                    // Emits false or true from the dialog buttons and is subscribed on the main
                    // thread because it shows a dialog.
                    ret = Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(final Subscriber<? super Boolean> subscriber) {

                            int titleId = R.string.nduc_agreement;
                            int positiveButtonText = R.string.nduc_agreement_agree;
                            int negativeButtonText = R.string.nduc_agreement_disagree;
                            // The message is span text built from the agreement's items, which is
                            // why setUseSpanText(true) is set below.
                            SpannableStringBuilder msg = AMBindPersonAccount.this.spanAgreementDialogMsg(agreement,
                                    R.string.nduc_agreement_dialog_msg_bind_person_account);
                            DialogMldHandler.Builder builder = DialogMldHandler.Builder
                                    .create()
                                    .withTitle(titleId)
                                    .withMsg(msg)
                                    .setCancelable(false)
                                    .setUseSpanText(true)
                                    .withNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            subscriber.onNext(false);
                                        }
                                    })
                                    .withPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            subscriber.onNext(true);
                                        }
                                    });
                            AMBindPersonAccount.this.showDialog(builder.build());
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                }
                return ret;
            }
        })
        .subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both non-network fetch errors and failures in the dialog step end here, after
                // the loading dialog is dismissed.
                dismissLoadingDialog();
                listener.onError();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                dismissLoadingDialog();
                // true comes from either the empty-agreement shortcut or the agree button; false
                // comes only from the disagree button.
                if(aBoolean){
                    listener.agree();
                }else{
                    listener.disagree();
                }
            }
        });
    }

}
