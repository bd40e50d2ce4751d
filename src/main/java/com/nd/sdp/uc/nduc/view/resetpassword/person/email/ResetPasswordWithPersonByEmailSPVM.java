/*
 * Final step of resetting a personal password by email, where the user sets the new password. The
 * constructor fills in the subtitle, the email-based tip and the complete button. onComplete sends
 * the email, the code validated on the previous page and the entered password in one request.
 * Success shows a toast and sets RESULT_OK. Failure shows a message mapped from the SDK error
 * code.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordWithPersonByEmailSPVM extends SetPasswordViewModel {
    private final String mEmail;
    /**
     * Code validated on the previous page; it is sent again here together with the new password.
     */
    private final String mEmailCode;

    public ResetPasswordWithPersonByEmailSPVM(int actionId, String email, String emailCode,
                                              int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mEmailCode = emailCode;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        setTipVisibility(View.VISIBLE);
        setTipText(getTipCharSequence(email));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // getPasswrod() is read when the button is tapped, so the password sent is the current
        // input at that moment.
        RemoteDataHelper.personResetPasswordByEmailObservable(mEmail, mEmailCode, getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        toast(R.string.nduc_reset_password_success);
                        // Reports success with RESULT_OK and no data.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Default failure message. For an NdUcSdkException it is passed as the
                        // second argument to UcErrorCodeUtil.getMessageId along with the error
                        // code.
                        int errorMsgId = R.string.nduc_reset_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        // Unlike the code-input step, the input is left as it is after a failure.
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
