/*
 * Drives the verification-code step of binding a mobile number to an organisation account. The
 * constructor fills in the progress bar, subtitle and tip, and starts the resend countdown.
 * onComplete chains three remote calls on the IO scheduler: check the SMS code, ask whether an
 * account exists for the number, and bind it only if one does. The result comes back on the main
 * thread. A true result finishes the flow with RESULT_OK; a false one moves to a set-password page
 * that is one step further on and one step longer.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPersonAccountWithOrgIVCVM extends InputVerificationCodeViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Both progress values are kept only so onNext can place the set-password page after this one.
     */
    private final int mProgress;
    private final int mMaxProgress;


    public BindPersonAccountWithOrgIVCVM(int actionId, String mobile, String mobileRegionCode, int progress, int maxProgress) {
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
        // The countdown starts as soon as the view model is built, before any resend.
        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResend() {
        // Resends to the mobile and region code fixed at construction, with whatever identify code
        // is current. It passes the same type value 2 that validation uses.
        resendMobileVerificationCode(2, mMobile, getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The code is read once and held final, so validation and the bind call both use the same
        // value even if the input changes while the request runs.
        final String smsCode = getSmsCode();
        RemoteDataHelper.validSmsCodeObservable(mMobile, smsCode, 2, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Boolean> call(Object o) {
                        // The lookup key is the region code and the mobile joined with no
                        // separator, e.g. "86" and "13800000000" give "8613800000000".
                        return RemoteDataHelper.accountExistObservable(mMobileRegionCode + mMobile);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Boolean> call(Boolean exist) {
                        // true means the number already has an account, so it is bound at once
                        // with an empty string as the password argument. false is passed on
                        // unchanged, so onNext sends the user to set a password instead.
                        if (exist) {
                            return RemoteDataHelper.updateMobileWithOrgObservable(mMobile, smsCode, mMobileRegionCode, "");
                        } else {
                            return Observable.just(exist);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the three chained calls lands here, so the loading dialog
                        // is closed before the error is sorted.
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // If an identify code is needed, the identify-code activity opens with
                            // request code 1 and the typed code is kept. An over-limit error shows
                            // its dialog instead; neither case shows a toast.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            // Unknown codes keep the nduc_valid_fail default through the fallback
                            // argument.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        // Reached for non-SDK errors and mapped SDK errors only; the input is
                        // cleared so a fresh code must be typed.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Boolean exist) {
                        dismissLoadingDialog();
                        if (exist) {
                            setResult(Activity.RESULT_OK, null);
                            toast(R.string.nduc_bind_success);
                        } else {
                            // getSmsCode() is read again here rather than using smsCode. The new
                            // page adds a step to both counts, e.g. progress 2 of 3 becomes 3 of
                            // 4.
                            SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId, mMobile, mMobileRegionCode, getSmsCode(), mProgress + 1, mMaxProgress + 1);
                            switchFragment(fragment);
                        }
                    }
                });
    }
}
