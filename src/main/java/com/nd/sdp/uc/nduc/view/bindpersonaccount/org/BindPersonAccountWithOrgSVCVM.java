/*
 * First step of binding a mobile number to an organisation account: the user enters a mobile
 * number and requests an SMS code. The input model turns the complete button on and off as the
 * typed number changes. onComplete sends the code on the IO scheduler and handles the result on
 * the main thread. Success, or an over-frequent error, moves to the code-entry page one step
 * further on. Other errors show a toast or open the identify-code activity.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPersonAccountWithOrgSVCVM extends SendVerificationCodeViewModel {

    private final int mProgress;
    /**
     * Kept so geNextPage can place the code-entry page one step after this one.
     */
    private final int mMaxProgress;

    /**
     * The parameters share the field names, so this. is needed to assign the fields.
     */
    public BindPersonAccountWithOrgSVCVM(int actionId, int mProgress, int mMaxProgress) {
        mActionId = actionId;
        this.mProgress = mProgress;
        this.mMaxProgress = mMaxProgress;
        initProgressBar(mProgress, mMaxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);
        // The input model is set up in mode 1. Its enabled flag is copied to the complete button,
        // so the button follows the input's validity.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onEnableChanged(boolean enabled) {
                setCompleteEnabled(enabled);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Read once at tap time and held final, so the next page gets the number the code was sent
        // to, even if the input changes during the request.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        RemoteDataHelper.sendSmsCodeObservable(2, mobile, getIdentifyCode(), mobileRegionCode)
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
                        // The empty onNext means the page switch happens only here, on completion.
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // If an identify code is needed, the identify-code activity opens with
                            // request code 1 and no toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // 发送次数过多时不提示，直接进入下一页面，让用户输入验证码
                                geNextPage();
                                return;
                            }
                            // Other SDK errors map through UcErrorCodeUtil, falling back to
                            // nduc_get_code_fail; non-SDK errors keep that default.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    private void geNextPage() {
                        // Only the progress moves forward and the maximum stays the same, e.g. 1
                        // of 3 becomes 2 of 3. The code page adds one to both counts only when it
                        // goes on to set a password.
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId, mobile, mobileRegionCode, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
