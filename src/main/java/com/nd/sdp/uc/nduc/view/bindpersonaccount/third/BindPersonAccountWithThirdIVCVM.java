/*
 * View model for the SMS-code page in the flow that binds a personal account to a third-party
 * login. The constructor keeps the number, region code, third-party info, op type and progress,
 * sets up the page and starts the resend countdown. onComplete checks the entered code on an io
 * thread and then branches on mOpType. Type 3 logs in by SMS and binds the third-party info,
 * emitting true. Type 0 emits false so the main-thread observer opens SetPasswordFragment one step
 * further on. Errors go to the captcha page, the over-limit dialog or a toast.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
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

/**
 * 第三方绑定个人账号-验证手机验证码页面，用于处理界面交互
 */
public class BindPersonAccountWithThirdIVCVM extends InputVerificationCodeViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    private final ThirdInfo mThirdInfo;
    /**
     * Chosen by the send-code page: 3 when the account already exists, 0 when it does not;
     * onComplete branches on it.
     */
    private final int mOpType;
    /**
     * This page's step in the progress bar; the set-password page is given mProgress + 1.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdIVCVM(int actionId, String mobile, String mobileRegionCode,
                                           ThirdInfo thirdInfo, int opType, int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mThirdInfo = thirdInfo;
        this.mOpType = opType;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);

        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));

        // The countdown starts at once because the send-code page moves here only after a code
        // send or an over-frequent error.
        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onResend() {
        // A resend uses the same op type and number, plus the captcha from getIdentifyCode.
        resendMobileVerificationCode(mOpType, mMobile,
                getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Captured before the async chain, so the code that was validated is also the one used for
        // the SMS login.
        final String smsCode = getSmsCode();
        RemoteDataHelper.validSmsCodeObservable(mMobile, smsCode, mOpType, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<Boolean> call(Object o) {
                        // For example, op type 3 chains the login and bind and ends in true, while
                        // op type 0 skips both calls and emits false.
                        if (mOpType == 3) {
                            // 验证短信验证码成功后，绑定已存在个人账号
                            return bindExistPersonAccount(smsCode);
                        } else if (mOpType == 0) {
                            // 验证短信验证码成功，告诉界面显示注册流程
                            return Observable.just(false);
                        } else {
                            // Any other op type fails with a plain exception; it is not an
                            // NdUcSdkException, so the input is cleared and the generic
                            // nduc_valid_fail toast shows.
                            return Observable.error(new IllegalArgumentException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // Nothing is done here; the loading dialog is closed in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();
                        int messageId = R.string.nduc_valid_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // The error asks for a captcha, so the captcha page opens with
                                // request code 1; the input is kept and no toast shows.
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                // Too many wrong codes shows a dialog instead of a toast and also
                                // keeps the input.
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            // Other SDK codes are mapped to a message, with nduc_valid_fail when
                            // there is no mapping.
                            messageId = ErrorCodeUtil.getMessageId(errorCode, messageId);
                        }

                        clearInput();
                        toast(messageId);
                    }

                    @Override
                    public void onNext(Boolean isRegistered) {
                        dismissLoadingDialog();

                        // true comes only from the bind path, so RESULT_OK means the existing
                        // account is now bound.
                        if (isRegistered) {
                            // 绑定已存在个人账号
                            setResult(Activity.RESULT_OK, null);
                            toast(R.string.nduc_bind_success);
                        } else {
                            // 注册并绑定新个人账号
                            SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId, mMobile, mMobileRegionCode,
                                    getSmsCode(),
                                    mThirdInfo, mProgress + 1, mMaxProgress);
                            // A new number goes on to choosing a password, with the code and
                            // third-party info carried forward.
                            switchFragment(fragment);
                        }
                    }
                });
    }

    /**
     * Logs in with the number and SMS code, then binds mThirdInfo. The bind runs only after the
     * login emits, and an error in either step reaches onError.
     */
    private Observable<Boolean> bindExistPersonAccount(final String smsCode) {
        return RemoteDataHelper.smsLoginObservable(mMobile, smsCode, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<Boolean> call(Object o) {
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo)
                                .map(new Func1<Object, Boolean>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public Boolean call(Object o) {
                                        // The bind response is ignored; each emission only signals
                                        // success to the observer.
                                        return true;
                                    }
                                });
                    }
                });
    }
}
