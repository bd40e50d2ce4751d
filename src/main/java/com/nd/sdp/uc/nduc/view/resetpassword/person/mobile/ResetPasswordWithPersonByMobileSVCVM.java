/*
 * First step of resetting a personal password by SMS: collects a mobile number, requests an SMS
 * code for it and moves to the code-entry page with progress one higher. The complete button
 * follows the input model's enable callback. When email is enabled or a hotline is configured, a
 * switch link is shown. Tapping it opens a bottom sheet whose entries can replace this page with
 * the email flow or offer the hotline. Server errors may open the identify-code screen, move on
 * anyway when sends are too frequent, or show a mapped message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description 重置个人密码（通过短信验证码）：获取验证码
 */

public class ResetPasswordWithPersonByMobileSVCVM extends SendVerificationCodeViewModel {
    private final int mProgress;
    private final int mMaxProgress;
    /**
     * Bottom-sheet entries are built on the first onSwitch and reused afterwards, so config
     * changes made later are not seen.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;
    
	public ResetPasswordWithPersonByMobileSVCVM(int actionId, int progress, int maxProgress) {
		mActionId = actionId;
		mProgress = progress;
		mMaxProgress = maxProgress;
		setTitle(R.string.nduc_reset_person_password);
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_verification_account);
        setTipVisibility(View.VISIBLE);
        setTipText(R.string.nduc_input_mobile_tip);
        // The input model calls back with an enabled flag, and the complete button copies it.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener(){

			@Override
			public void onEnableChanged(boolean enable) {
				setCompleteEnabled(enable);
			}});
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        // Same conditions that decide which items onSwitch adds, so when the switch is visible the
        // sheet gets at least one item unless the config changes in between.
        if (ConfigPropertyHelper.openEmailFunction() || !TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
	        setSwitchVisibility(View.VISIBLE);
	        setSwitchText(getSwitchText());
        }
    }
	
	private CharSequence getSwitchText() {
		Resources resources = getResources();
		String firstSpan = resources.getString(R.string.nduc_reset_mobile_not_available);
    	String secondSpan = resources.getString(R.string.nduc_reset_change_verification_mode);
    	// The two strings are joined, and only the second part gets the blue color.
    	return SpanUtil.spanOneMatchTextWithColor(firstSpan + secondSpan, secondSpan, R.color.skin_nd_uc_text_blue);
	}
	
	private Pair<String, OnBottomSheelDialogItemClickListener> getMobileVerifyItem() {
		String mobileVerifyItem = getResources().getString(R.string.nduc_reset_password_email_verification);
		OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener(){

			@Override
			public void onItemClick() {
				// Replaces this page with the email send-code page at the same progress and total,
				// so switching mode does not advance the step count.
				SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL, 
			 			                                                                         mProgress, 
			 			                                                                         mMaxProgress);
                switchFragmentByReplacing(fragment);
			}};
		return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
	}
	
	@Override
	public void onSwitch() {
		// The email entry, when enabled, comes before the hotline entry.
		if (mItems == null) {
			mItems = new ArrayList<>();
			if (ConfigPropertyHelper.openEmailFunction()) {
				mItems.add(getMobileVerifyItem());
			}
	        String hotline = ConfigPropertyHelper.getConsumerHotline();
	        if (!TextUtils.isEmpty(hotline)) {
		        mItems.add(getHotlineItem(hotline));
	        }
		}
		showBottomSheetDialog(mItems);
	}
	
	@Override
	public void onComplete() {
		showLoadingDialog();
		// Number and region are captured once here, so the next page gets the values that were
		// sent even if the input changes while the request runs.
		final String mobile = getMobile();
		final String mobileRegionCode = getMobileRegionCode();
		RemoteDataHelper.sendSmsCodeObservable(1, mobile, getIdentifyCode(), mobileRegionCode)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<Integer>() {

			@Override
			public void onCompleted() {
				dismissLoadingDialog();
			    geNextPage();
			}

			@Override
			public void onError(Throwable e) {
				dismissLoadingDialog();
				int id = R.string.nduc_get_code_fail;
				if (e instanceof NdUcSdkException) {
					NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
					String errorCode = ndUcSdkException.getErrorCode();
					// A required identify code opens the identify-code screen with request code 1
					// and leaves this page in place; nothing is toasted.
					if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
						startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
						return;
					}
					// Over-frequent sends are not shown as an error: the user moves on to enter a
					// code as if the send had worked.
					if (ErrorCodeUtil.isOverFrequent(errorCode)) {
						geNextPage();
						return;
					}
					id = UcErrorCodeUtil.getMessageId(errorCode, id);
				}
				toast(id);
			}

			@Override
			public void onNext(Integer t) {
				
			}
			
			private void geNextPage() {
				// With progress 1 of 3, the code-entry page is opened at 2 of 3 with the same
				// action id.
				InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId, 
						                                                                                                mobile, 
						                                                                                                mobileRegionCode, 
						                                                                                                mProgress + 1, 
						                                                                                                mMaxProgress);
		        switchFragment(inputVerificationCodeFragment);
			}
		});
	}
}
