/*
 * Second step of resetting a personal password by SMS: shows the code-entry screen for the given
 * mobile number and region code, and starts the resend countdown as soon as it is built. It then
 * checks the typed code with the server. On success it opens the set-password page, passing on the
 * action id, number, region code, accepted code and a progress step one higher. On failure it
 * either shows the too-many-attempts dialog or clears the input and shows a mapped message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile;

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

/**
 * Description ：重置个人密码（通过短信验证码）的下一步，校验验证码
 */

public class ResetPasswordWithPersonByMobileIVCVM extends InputVerificationCodeViewModel {
    /**
     * Progress and total are kept so that the next page can be shown at mProgress + 1 of the same
     * total.
     */
    private final int mProgress;
    private final int mMaxProgress;
    private final String mMobile;
    private final String mMobileRegionCode;
    
	public ResetPasswordWithPersonByMobileIVCVM(int actionId, String mobile, String mobileRegionCode, int progress, int maxProgress) {
	    mActionId = actionId;
		mMobile = mobile;
		mMobileRegionCode = mobileRegionCode;
		mProgress = progress;
		mMaxProgress = maxProgress;;
		initProgressBar(progress, maxProgress);
		setSubtitleVisibility(View.VISIBLE);
		setSubtitleText(R.string.nduc_input_code);
		setTipVisibility(View.VISIBLE);
		setTipText(getMobileTipCharSequence(mMobile));
		startCountDown();
	}

	@Override
	public void onResend() {
		resendMobileVerificationCode(1, mMobile, getIdentifyCode(), mMobileRegionCode);
	}

	@Override
	public void onComplete() {
		showLoadingDialog();
		RemoteDataHelper.validSmsCodeObservable(mMobile, getSmsCode(), 1, mMobileRegionCode)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<Object>() {

			@Override
			public void onCompleted() {
				dismissLoadingDialog();
				// getSmsCode() is read again here, so the code passed on is whatever the input
				// holds when the check finishes; with progress 1 of 3, the new page shows 2 of 3.
				SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId, mMobile, mMobileRegionCode, getSmsCode(), mProgress + 1, mMaxProgress);
				switchFragment(fragment);
			}

			@Override
			public void onError(Throwable e) {
				dismissLoadingDialog();
				int errorMsg = R.string.nduc_valid_fail;
				if (e instanceof NdUcSdkException) {
					NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
					String errorCode = ndUcSdkException.getErrorCode();
					// Too many wrong codes ends here: the dialog is shown and the input is left as
					// it is.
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
			public void onNext(Object t) {
				
			} 	
		});
	}
}
