/*
 * Runs the code-entry step of resetting an organisation account password by email. The constructor
 * fills in the page, shows the target email in the tip and starts the countdown. onResend asks for
 * a new code, and onComplete checks the typed code with RemoteDataHelper on the io scheduler, then
 * handles the outcome on the main thread. A valid code moves on to SetPasswordFragment with the
 * same email, code and org data, and the step advances by one. A failure either shows the
 * over-limit dialog or clears the input and toasts a message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordWithOrgByEmailIVCVM extends InputVerificationCodeViewModel {

    /**
     * Target address: it is shown in the tip, used for resend and validation, and passed on to the
     * next step.
     */
    private final String mEmail;
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;
    /**
     * This value and the three below are not used on this page; they are only forwarded to
     * SetPasswordFragment.
     */
    private final String mAccount;
    private final int mLoginNameType;
    private final int mProgress;
    private final int mMaxProgress;

    public ResetPasswordWithOrgByEmailIVCVM(int actionId, String orgUserCode, String orgCode, String orgName, String email,
                                            String account, int loginNameType, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mOrgUserCode = orgUserCode;
        mOrgCode = orgCode;
        mOrgName = orgName;
        mAccount = account;
        mLoginNameType = loginNameType;
        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);

        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));

        setEmailTipVisibility(View.VISIBLE);

        startCountDown();
    }

    @Override
    public void onResend() {
        // Uses type 3, the same value onComplete validates against, together with the current
        // identify code.
        resendEmailVerificationCode(3, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.validEmailCodeObservable(mEmail, getSmsCode(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        // getSmsCode() is read again here, after the request, so the code passed
                        // on is whatever the field holds now. The step moves forward by one, e.g.
                        // step 2 of 3 becomes 3 of 3.
                        SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId,
                                mOrgUserCode, mOrgCode, mOrgName, mEmail, getSmsCode(), mAccount,
                                mLoginNameType, mProgress + 1, mMaxProgress);
                        switchFragment(fragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException sdkException = (NdUcSdkException) e;
                            String errorCode = sdkException.getErrorCode();
                            // On too many attempts the dialog replaces the toast and the input is
                            // kept, because the return skips both clearInput and toast.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
