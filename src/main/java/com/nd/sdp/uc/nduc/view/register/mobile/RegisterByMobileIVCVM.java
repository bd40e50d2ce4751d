/*
 * Verifies the SMS code during mobile registration. When the server accepts it, the page replaces
 * itself with SetPasswordFragment carrying the number, region code, the same code and the next
 * progress step. Unlike the fast-login pages, it receives its data through the constructor rather
 * than a bundle and starts the countdown there. Resends use op type 0, the same op type sent with
 * the validation request. Wrong-code errors clear the input and show a mapped toast, except the
 * over-limit case, which shows a dialog.
 */
package com.nd.sdp.uc.nduc.view.register.mobile;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册－输入验证码的ViewModel
 *
 */
public class RegisterByMobileIVCVM extends InputVerificationCodeViewModel {

    /**
     * Fixed at construction; the step counts are kept so the password page can be given progress +
     * 1 out of the same maximum.
     */
    private final String mMobile;
    private final String mMobileRegionCode;
    private final int mProgress;
    private final int mMaxProgress;

    /**
     * actionId is stored in the inherited mActionId and forwarded unchanged to the password page.
     */
    public RegisterByMobileIVCVM(int actionId, String mobile, String mobileRegionCode,
                                 int progress, int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));

        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResend() {
        resendMobileVerificationCode(0, mMobile,
                getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // This only validates the code; the same code is passed on to the password page and sent
        // again with the registration request.
        RemoteDataHelper.validSmsCodeObservable(mMobile, getSmsCode(), 0, mMobileRegionCode)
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

                        SetPasswordFragment setPasswordFragment = SetPasswordFragment.newInstance(mActionId, mMobile,
                                mMobileRegionCode, getSmsCode(), mProgress + 1, mMaxProgress);
                        switchFragment(setPasswordFragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Too many wrong codes: show the over-limit dialog, skip the toast and
                            // leave the input as typed.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        // Other failures clear the typed code and toast the mapped message, or the
                        // generic validation-failure text.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object response) { }
                });
    }
}
