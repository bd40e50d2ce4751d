package com.nd.sdp.uc.nduc.view.register.email;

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
 * 注册——输入邮件验证码的ViewModel，校验通过后进入设置密码。
 */
public class RegisterByEmailIVCVM extends InputVerificationCodeViewModel {

    /** 邮件验证码的操作类型：注册 */
    private static final int OP_TYPE_REGISTER = 0;

    private final String mEmail;
    private final int mProgress;
    private final int mMaxProgress;

    public RegisterByEmailIVCVM(int actionId, String email, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));
        setEmailTipVisibility(View.VISIBLE);

        startCountDown();
    }

    @Override
    public void onResend() {
        resendEmailVerificationCode(OP_TYPE_REGISTER, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.validEmailCodeObservable(mEmail, getEmailCode(), OP_TYPE_REGISTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        switchFragment(SetPasswordFragment.newInstance(mActionId, mEmail, getEmailCode(),
                                mProgress + 1, mMaxProgress));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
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
                    public void onNext(Object response) {
                    }
                });
    }
}
