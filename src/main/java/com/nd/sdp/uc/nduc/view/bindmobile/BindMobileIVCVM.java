/*
 * Verification-code step for binding a mobile number. It is set up like the email step, but the
 * tip shows the number and resends include the region code. onComplete picks the request from the
 * account type: "person" updates the person's mobile, "org" runs real-name authentication by
 * mobile, and any other value logs a warning and sends nothing. Both requests share one
 * subscriber: on success it shows a toast and sets RESULT_OK, and on failure it clears the input
 * and shows a message mapped from the SDK error code.
 */
package com.nd.sdp.uc.nduc.view.bindmobile;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobileIVCVM extends InputVerificationCodeViewModel {
    private static final String TAG = BindMobileIVCVM.class.getSimpleName();

    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Expected to be "person" or "org"; onComplete treats anything else, including null, as
     * invalid.
     */
    private String mAccountType;

    public BindMobileIVCVM(int actionId, String mobile, String mobileRegionCode, String accountType, int progress, int maxProgress) {
        super();
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mAccountType = accountType;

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
        // Sends type value 2, the number, the current identify code and the region code, in that
        // order.
        resendMobileVerificationCode(
                2,
                mMobile,
                getIdentifyCode(),
                mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        Observable<Object> observable;

        // TextUtils.equals accepts null, so a null account type falls through to the warning
        // branch without throwing.
        if (TextUtils.equals("person", mAccountType)) {
            // Argument order is number, SMS code, region code.
            observable = RemoteDataHelper.updateMobileWithPersonObservable(mMobile, getSmsCode(), mMobileRegionCode);

        } else if (TextUtils.equals("org", mAccountType)) {
            // This call takes number, region code, SMS code, which is a different order from the
            // person branch.
            observable = RemoteDataHelper.authRealNameByMobile(mMobile, mMobileRegionCode, getSmsCode());

        } else {
            Logger.w(TAG, "帐号类型错误！");
            // Returns without building or subscribing to any request.
            return;
        }

        // Both branches feed the same subscriber, so results are handled the same way whichever
        // request was chosen.
        observable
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
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Any throwable other than an NdUcSdkException keeps the generic
                        // bind-failure message.
                        int errorMsg = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // ErrorCodeUtil maps the SDK code to a message and falls back to the
                            // generic one when no mapping is found.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // The entered code is cleared after a failure, so the user must type it
                        // again.
                        clearInput();

                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
