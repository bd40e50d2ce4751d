/*
 * Final step for a new email user: setting a password, then registering and binding the
 * third-party account. onComplete shows the agreement dialog, and only agree() goes on to
 * bindPersonAccount. That method registers with the email, the typed password and the stored code,
 * then binds mThirdInfo. Success is reported on completion and failures become toasts.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email;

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

/**
 * 邮箱第三方账号绑定帐户 设置密码
 */

public class BindPersonAccountWithThirdByEmailSPVM extends SetPasswordViewModel {

    private final String mEmail;
    /**
     * Sent as the third argument of the email registration call. It is not validated again on this
     * page.
     */
    private final String mSmsCode;
    private final ThirdInfo mThirdInfo;


    public BindPersonAccountWithThirdByEmailSPVM(int actionId, String email, String smsCode, ThirdInfo thirdInfo,
                                                 int progress, int maxProgress) {
        super();

        mActionId = actionId;
        this.mEmail = email;
        this.mSmsCode = smsCode;
        this.mThirdInfo = thirdInfo;

        // Progress values are used only for display; this page opens no further page.
        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setTipVisibility(View.VISIBLE);
        setTipText(getResources().getString(R.string.nduc_email_unregister_tip));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_bind_complete);
    }

    @Override
    public void onComplete() {
        // Only agreeing starts the work; disagree and onError leave the page as it is, with no
        // loading dialog shown.
        showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            @Override
            public void agree() {
                bindPersonAccount();
            }

            @Override
            public void disagree() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The bind call is made inside flatMap, so it runs only after registration emits. If
     * registration fails, no bind is tried and onError shows the message.
     */
    private void bindPersonAccount() {
        showLoadingDialog();

        // 1、注册
        RemoteDataHelper.registerByEmailObservable(mEmail, this.getPasswrod(), this.mSmsCode)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        // 2、绑定用户
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Success is handled on completion, because onNext ignores the values both
                    // calls emit.
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Fallback used when the error is not an SDK exception or its code has no
                        // mapped message.
                        int msgResId = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException exception = (NdUcSdkException) e;
                            String errorCode = exception.getErrorCode();
                            msgResId = UcErrorCodeUtil.getMessageId(errorCode, R.string.nduc_bind_fail);
                        }

                        toast(msgResId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
