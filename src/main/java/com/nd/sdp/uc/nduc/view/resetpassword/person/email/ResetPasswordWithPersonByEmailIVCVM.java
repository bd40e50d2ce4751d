/*
 * Second step of resetting a personal password by email, where the user types the code sent to the
 * address. The constructor sets up the page and starts the countdown. onComplete checks the code
 * remotely off the UI thread. On success it opens the set-password page with the email, the code
 * and the next step number. On failure it either opens the identify-code screen, shows the
 * over-limit dialog, or clears the input and shows a toast.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置个人用户密码（邮箱方式）验证邮箱验证码view model
 */
public class ResetPasswordWithPersonByEmailIVCVM extends InputVerificationCodeViewModel {
    /**
     * Address the code was sent to; used for resending, for validation, and handed to the next
     * page.
     */
    private final String mEmail;
    /**
     * Step index of this page. The next page gets mProgress + 1 while mMaxProgress passes through
     * unchanged, so step 2 of 3 leads to step 3 of 3.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public ResetPasswordWithPersonByEmailIVCVM(int actionId, String email, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));
        setEmailTipVisibility(View.VISIBLE);

        // The countdown starts at construction, so it runs from the moment this view model is
        // created.
        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResend() {
        // Resends to the same mEmail and passes along the current value of getIdentifyCode().
        resendEmailVerificationCode(1, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The request runs on Schedulers.io(), and callbacks are observed on the Android main
        // thread so the dialog, toast and fragment calls in them run on the UI thread.
        RemoteDataHelper.validEmailCodeObservable(mEmail, getEmailCode(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Both onCompleted and onError dismiss the loading dialog first, so it
                        // closes whichever way the request ends.
                        dismissLoadingDialog();

                        // getEmailCode() is read again here, so the code handed on is whatever the
                        // input holds when validation finishes.
                        SetPasswordFragment setPasswordFragment = SetPasswordFragment.newInstance(mActionId, mEmail, getEmailCode(), mProgress + 1, mMaxProgress);
                        switchFragment(setPasswordFragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Default message, replaced only for an NdUcSdkException whose code
                        // matches neither special case below.
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Returns early, leaving the input as typed and showing no toast.
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            } else {
                                errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                            }
                        }
                        // Reached for non-SDK errors and for mapped SDK errors: the input is
                        // cleared before the message is shown.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
