/*
 * Verification-code step for binding an email address. The constructor shows the progress bar, a
 * subtitle and a tip built from the email, then starts the resend countdown. onResend asks for a
 * new email code for the same address. onComplete sends the address and the entered code to update
 * the person's email. On success it shows a toast and sets RESULT_OK; on failure it clears the
 * input and shows a message chosen from the SDK error code.
 */
package com.nd.sdp.uc.nduc.view.bindemail;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindEmailIVCVM extends InputVerificationCodeViewModel {

    /**
     * Set once in the constructor and used for the tip text, the resend request and the final
     * update.
     */
    private final String mEmail;

    public BindEmailIVCVM(int actionId, String email, int progress, int maxProgress) {
        super();
        mActionId = actionId;
        mEmail = email;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));

        // The countdown starts as soon as the view model is built, before the user has done
        // anything.
        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResend() {
        // Passes the current identify code, so a code entered earlier is sent along with the
        // resend.
        resendEmailVerificationCode(2, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The request runs on the IO scheduler, and its callbacks run on the main thread so they
        // can touch dialogs and toasts.
        RemoteDataHelper.updateEmailWithPersonObservable(mEmail, getEmailCode())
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
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);
                        // Success is taken from onCompleted alone; onNext ignores any emitted
                        // value.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Any throwable that is not an NdUcSdkException keeps this generic
                        // bind-failure message.
                        int errorMsg = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // The SDK error code is looked up in ErrorCodeUtil, and the generic
                            // message is the fallback when no mapping is found.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // The entered code is cleared after a failure, so the user has to type a
                        // code again.
                        clearInput();

                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
