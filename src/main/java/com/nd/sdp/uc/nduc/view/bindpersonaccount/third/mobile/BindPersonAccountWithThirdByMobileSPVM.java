/*
 * View model for the set-password step, used when the mobile number has no account yet. After the
 * user accepts the agreement dialog, it registers an account with the mobile, the entered password
 * and the SMS code from the previous page, then binds mThirdInfo. Success is handled in
 * onCompleted, where the result is set to RESULT_OK. onNext does nothing with the emitted values.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPersonAccountWithThirdByMobileSPVM extends SetPasswordViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * The SMS code from the earlier page, sent again here so that registration can prove ownership
     * of the number.
     */
    private final String mSmsCode;
    private final ThirdInfo mThirdInfo;

    public BindPersonAccountWithThirdByMobileSPVM(final int actionId, final String mobile,
                                                  final String mobileRegionCode, final String smsCode,
                                                  final ThirdInfo thirdInfo,
                                                  final int progress, final int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mSmsCode = smsCode;
        mThirdInfo = thirdInfo;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setTipVisibility(View.VISIBLE);
        setTipText(getResources().getString(R.string.nduc_mobile_unregister_tip));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_bind_complete);
    }

    @Override
    public void onComplete() {
        // Only agree() starts the request; disagree() and onError() leave the page as it is, with
        // no loading dialog.
        showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            @Override
            public void onError() {
            }

            @Override
            public void agree() {
                bindPersonAccount();
            }

            @Override
            public void disagree() {
            }
        });
    }

    private void bindPersonAccount() {
        showLoadingDialog();
        // The bind call runs for each item that registration emits, so it starts only after
        // registration succeeds; a registration error skips the bind and goes straight to onError.
        RemoteDataHelper.registerByMobileObservable(mMobile, getPasswrod(), mSmsCode, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Object o) {
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            final NdUcSdkException ndSdkException = (NdUcSdkException) e;
                            final String errorCode = ndSdkException.getErrorCode();
                            // Maps the error code to a message, falling back to nduc_bind_fail
                            // when no mapping exists.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(final Object o) {

                    }
                });
    }
}
