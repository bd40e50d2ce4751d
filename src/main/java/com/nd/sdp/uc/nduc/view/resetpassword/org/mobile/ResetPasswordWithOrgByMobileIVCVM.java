/*
 * Second step of the organisation-account password reset by mobile: shows the page for typing the
 * SMS code sent to mMobile and lets the user ask for a new one. On completion the entered code is
 * checked on the server on an IO thread, and the result is handled on the main thread. Success
 * opens the set-password page, passing on all constructor data plus the typed code, and failure
 * shows a message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile;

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

public class ResetPasswordWithOrgByMobileIVCVM extends InputVerificationCodeViewModel {

    private final String mOrgName;
    private final String mMobile;
    private final String mMobileRegionCode;
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mAccount;
    private final int mLoginNameType;
    private final int mProgress;
    private final int mMaxProgress;

    public ResetPasswordWithOrgByMobileIVCVM(int actionId, String orgUserCode, String orgCode, String orgName, String
            mobile,
                                             String mobileRegionCode, String account, int loginNameType, int progress, int maxProgress) {
        super();
        mActionId = actionId;

        mOrgName = orgName;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mOrgUserCode = orgUserCode;
        mOrgCode = orgCode;
        mAccount = account;
        mLoginNameType = loginNameType;
        mProgress = progress;
        mMaxProgress = maxProgress;

        // The progress bar shows this page's position, and the next page receives mProgress + 1.
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));
        // The resend countdown starts when the page is built, not on a user action.
        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResend() {
        // Asks for a fresh SMS code with the same type value 6, number and region code that
        // onComplete uses for validation, plus whatever getIdentifyCode returns.
        resendMobileVerificationCode(6, mMobile, getIdentifyCode(),
                mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.validSmsCodeObservable(mMobile, getSmsCode(), 6,
                mMobileRegionCode)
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
                        // getSmsCode is read again here, after the request has finished, so the
                        // code passed on is what the input holds at completion. For example,
                        // progress 2 of 3 opens the next page as 3 of 3.
                        SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId,
                                mOrgUserCode, mOrgCode, mOrgName, mMobile, mMobileRegionCode, getSmsCode(), mAccount,
                                mLoginNameType, mProgress + 1, mMaxProgress);
                        switchFragment(fragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When too many wrong codes have been entered, a dialog is shown and
                            // the clearing and toast below are skipped.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            // Error codes the helper does not map keep the nduc_valid_fail
                            // fallback, and so do errors that are not SDK errors.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // The rejected code is cleared so the user can type a new one.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

}
