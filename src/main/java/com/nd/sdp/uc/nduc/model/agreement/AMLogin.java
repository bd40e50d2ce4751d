/*
 * Drives the agreement strip on the login page and, for a user who has not yet agreed, a blocking
 * consent dialog. initAgreement fetches the agreement on an IO thread and offers a retry snackbar
 * on network errors. It then either hides the strip, or fills it with styled text and asks for
 * consent when none is stored. The user's choice is saved as the stored consent flag, or refusal
 * closes the page through finish(). isAgreementEnable reads the loaded flag and the strip's
 * visibility and checked state, so it answers false until the fetch has ended.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录页面协议的Module
 */
public class AMLogin extends AgreementModule {

    /**
     * View state of the agreement strip. Its visibility is set in the flatMap step, before the
     * observer marks loaded, and isAgreementEnable reads it with the checked value.
     */
    private CommonViewParams mVpAgreement = new CommonViewParams();
    /**
     * Styled strip text, replaced in full on each load of an agreement that has items.
     */
    private ObservableField<SpannableStringBuilder> mAgreementText = new ObservableField<>();
    /**
     * Turns true once the fetch ends in onNext or onError; until then isAgreementEnable returns
     * false.
     */
    private boolean loaded;

    public AMLogin(MldController MldController) {
        super(MldController);
    }

    /**
     * 初始化协议
     */
    public void initAgreement() {

        // Stored consent decides the flow. When true, no loading or consent dialog appears and the
        // fetch only refreshes the strip. When false, a loading dialog covers the fetch and a
        // dialog then asks for consent.
        final boolean agreeAgreement = PreferencesConfig.getInstance(getContext()).agreeAgreement();

        if (!agreeAgreement) {
            showLoadingDialog();
        }

        // The request runs on the IO scheduler, and results reach the later steps on the main
        // thread. So the snackbar, view state and dialogs below are all touched on the main
        // thread.
        RemoteDataHelper.getAgreementObservable(agreeAgreement)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    // retryWhen resubscribes the whole upstream, including the IO request, each
                    // time the returned stream emits. An error it re-emits ends the chain in
                    // onError.
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> tObservable) {

                        return tObservable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {

                                //若为网络错误提示重试
                                if (throwable instanceof NdUcSdkException &&
                                        ErrorCodeUtil.networkError(((NdUcSdkException) throwable).getErrorCode())) {

                                    // For a network error, the returned stream emits only when the
                                    // snackbar is tapped. So the request is retried once per tap
                                    // and waits with no end otherwise.
                                    return Observable.create(new Observable.OnSubscribe<Object>() {

                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {

                                            // The loading dialog is hidden while the snackbar
                                            // waits and shown again on tap, but only if it was
                                            // shown at the start.
                                            if (!agreeAgreement) {
                                                dismissLoadingDialog();
                                            }

                                            showNetworkErrorSnackbar(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {

                                                    if (!agreeAgreement) {
                                                        showLoadingDialog();
                                                    }

                                                    // Emitting is what triggers the resubscription; the
                                                    // null value itself is ignored.
                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();

                                                }
                                            });
                                        }
                                    });
                                }

                                // Any other error passes through, so onError sets loaded and
                                // stores no consent.
                                return Observable.error(throwable);
                            }
                        });
                    }
                })

                .flatMap(new Func1<com.nd.uc.account.bean.Agreement, Observable<Boolean>>() {

                    // Fully qualified because this package declares its own class named Agreement.
                    // Maps the fetched agreement to the user's decision: true for consent, false
                    // for refusal.
                    @Override
                    public Observable<Boolean> call(final com.nd.uc.account.bean.Agreement agreement) {

                        Observable<Boolean> observable;

                        // A null agreement, or one without items, counts as nothing to agree to.
                        // The strip is hidden and true is emitted, which stores consent in onNext.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {

                            mVpAgreement.getVisibility().set(View.GONE);

                            observable = Observable.just(true);

                        } else {

                            // Records the server's update time, so a later comparison of stored
                            // and server times treats this version as already seen.
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());

                            mVpAgreement.getVisibility().set(View.VISIBLE);

                            spanAgreementTextOnLoginPage(agreement);

                            if (!agreeAgreement) {

                                // This stream emits only when a button is pressed: false for
                                // Disagree, true for Agree. It is subscribed on the main thread so
                                // showDialog runs there.
                                observable = Observable.create(new Observable.OnSubscribe<Boolean>() {

                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {

                                        // Not cancelable, so the user must pick one of the two
                                        // buttons.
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
                            } else {
                                // Consent is already stored, so the strip is refreshed without
                                // asking again.
                                observable = Observable.just(true);
                            }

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

                        // Mirrors the check at the start, so the loading dialog is dismissed only
                        // if it was shown.
                        if (!agreeAgreement) {
                            dismissLoadingDialog();
                        }

                        // Set even on failure, so isAgreementEnable then depends only on the
                        // strip's visibility and checked state.
                        loaded = true;
                    }

                    @Override
                    public void onNext(Boolean agree) {

                        if (!agreeAgreement) {
                            dismissLoadingDialog();
                        }

                        loaded = true;

                        // Example: a first-time user taps Agree, true arrives and consent is
                        // stored, so the next initAgreement skips both dialogs. Tapping Disagree
                        // gives false, and finish() is called instead.
                        if (agree) {
                            PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                        } else {
                            finish();
                        }

                    }
                });
    }

    /**
     * 登录页面给协议文字染色
     *
     * @param agreement 协议详细内容
     */
    private void spanAgreementTextOnLoginPage(com.nd.uc.account.bean.Agreement agreement) {

        // The protocol text is styled over its full current length before the names are appended,
        // so only that lead part toggles the checkbox. For content of 10 characters, the span
        // covers 0 to 10 and the names start at 10.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreement.getProtocolContent());

        SpanUtil.spanWithColorAndListener(
                builder,
                0,
                builder.length(),
                getResources().getColor(R.color.common_text_color_primary),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping the lead text flips the checked state that isAgreementEnable
                        // reads.
                        mVpAgreement.getChecked().set(!mVpAgreement.getChecked().get());
                    }
                }
        );

        // The names, with their own colors and listeners, come from base class helpers applied
        // after the lead span, so the two ranges stay separate.
        builder.append(getAgreementDetailNames(getContext(), agreement.getItems()));
        addColorAndListenerOnAgreementNames(getContext(), builder, agreement.getItems());

        // Setting the observable field pushes the new text to bound views.
        mAgreementText.set(builder);
    }

    /**
     * 判断协议是否可点
     *
     * @return 可点返回true, 不可点返回false
     */
    public boolean isAgreementEnable() {

        // Before the fetch ends, the strip's state is not settled, so the answer is false.
        if (!loaded) {
            return false;
        }

        // Enabled when the strip is hidden, or visible and checked. For example, visible and
        // unchecked gives false, while hidden gives true whatever the checked value.
        return mVpAgreement.getVisibility().get() != View.VISIBLE || mVpAgreement.getChecked().get();
    }

    public CommonViewParams getVpAgreement() {
        return mVpAgreement;
    }

    public ObservableField<SpannableStringBuilder> getAgreementText() {
        return mAgreementText;
    }
}
