/*
 * Last step of resetting a personal password by SMS: shows the set-password screen with a
 * completion button. It sends the mobile number, region code, previously accepted SMS code and new
 * password to the server in one call. Success toasts a confirmation and sets an OK result with no
 * data. Any error dismisses the loading dialog and toasts a message mapped from the SDK error
 * code, falling back to a generic reset failure.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description 重置个人密码（通过短信验证码）：设置密码
 */

public class ResetPasswordWithPersonByMobileSPVM extends SetPasswordViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Code accepted on the previous page; it is sent unchanged with the reset request, since this
     * screen only asks for the password.
     */
    private final String mSmsCode;
    
	public ResetPasswordWithPersonByMobileSPVM(int actionId , String mobile, String mobileRegionCode, String smsCode, int progress, int maxProgress) {
		super();
		mActionId = actionId;
		mMobile = mobile;
		mMobileRegionCode = mobileRegionCode;
		mSmsCode = smsCode;
		initProgressBar(progress, maxProgress);
		setSubtitleVisibility(View.VISIBLE);
		setSubtitleText(R.string.nduc_reset_password_subtitle);
		setTipVisibility(View.VISIBLE);
		setTipText(getTipCharSequence(mobile));
		setCompleteVisibility(View.VISIBLE);
		setCompleteText(R.string.nduc_complete);
	}
	
	@Override
	public void onComplete() {
		showLoadingDialog();
		RemoteDataHelper.personResetPasswordByMobileObservable(mMobile, mSmsCode, getPasswrod(), mMobileRegionCode)
			   .subscribeOn(Schedulers.io())
			   .observeOn(AndroidSchedulers.mainThread())
			   .subscribe(new Subscriber<Object>() {

				@Override
				public void onCompleted() {
					dismissLoadingDialog();
					toast(R.string.nduc_reset_password_success);
					setResult(Activity.RESULT_OK, null);
				}

				@Override
				public void onError(Throwable e) {
					dismissLoadingDialog();
					int errorMsgId = R.string.nduc_reset_password_fail;
					if (e instanceof NdUcSdkException) {
						NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
						String errorCode = ndUcSdkException.getErrorCode();
						errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
					}
					toast(errorMsgId);
				}

				@Override
				public void onNext(Object t) {
					
				}
			   });
	}
}
