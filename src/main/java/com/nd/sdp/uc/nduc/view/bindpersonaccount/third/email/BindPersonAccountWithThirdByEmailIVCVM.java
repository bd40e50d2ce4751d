/*
 * Runs the verification-code step of binding a third-party account to an email account. The
 * constructor sets up the page and starts the resend countdown. onComplete first validates the
 * typed code with the email and mOpType. For an existing user (mOpType 5) it then logs in with the
 * code and binds the third account, emitting true. For a new user (mOpType 0) it emits false,
 * which opens the set-password page. Any other mOpType becomes an error, and every error is turned
 * into a toast or a dialog.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 邮箱第三方账号绑定帐户 OTP 输入
 */

public class BindPersonAccountWithThirdByEmailIVCVM extends InputVerificationCodeViewModel {

    /**
     * Fixed for the life of the page; mOpType picks the branch taken after validation, where 5
     * leads to login and bind and 0 to password setup.
     */
    private final String mEmail;
    private final ThirdInfo mThirdInfo;
    private final int mOpType;

    /**
     * Kept only so the set-password page can be shown one step further along.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdByEmailIVCVM(int actionId, String email, ThirdInfo thirdInfo,
                                                  int opType, int progress, int maxProgress) {
        super();
        mActionId = actionId;
        this.mEmail = email;
        this.mThirdInfo = thirdInfo;
        this.mOpType = opType;

        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));

        // The countdown starts as soon as the page is built, with no user action needed.
        startCountDown();
    }

    @Override
    public void onResend() {
        // The resend uses the same operation type and email as the first send, plus whatever
        // identify code is current.
        resendEmailVerificationCode(mOpType, this.mEmail, getIdentifyCode());
    }

    /**
     * 已存在用户，进行验证、绑定。
     */
    private Observable<Boolean> bindExistPersonAccount(String emailCode) {
        // Login with the email code must succeed before the bind runs; if it fails, the error
        // skips the bind and goes to onError. Each emitted value is thrown away and replaced by
        // true, which onNext reads as an existing, now-bound account.
        return RemoteDataHelper.emailCodeLoginObservable(this.mEmail, emailCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo)
                                .map(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object o) {
                                        return true;
                                    }
                                });
                    }
                });
    }


    @Override
    public void onComplete() {
        showLoadingDialog();

        // The code is read once and captured, so every call in the chain sees the same value.
        final String emailCode = this.getEmailCode();

        // 校验验证码，根据操作类型判断新老用户
        RemoteDataHelper.validEmailCodeObservable(this.mEmail, emailCode, mOpType)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        // Only 5 and 0 are handled; any other value turns into an
                        // IllegalArgumentException, which onError shows as the generic validation
                        // failure.
                        if (mOpType == 5) {
                            // 老用户，验证码登录后进行账号绑定
                            return bindExistPersonAccount(emailCode);
                        } else if (mOpType == 0) {
                            // 新用户
                            return Observable.just(false);
                        } else {
                            // 不应该走到这里
                            return Observable.error(new IllegalArgumentException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    // Nothing to do here, because onNext and onError already dismiss the loading
                    // dialog.
                    @Override
                    public void onCompleted() {
                        // Do Nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Fallback message used for non-SDK errors and for unmapped error codes.
                        int msgResId = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException exception = (NdUcSdkException) e;
                            String errorCode = exception.getErrorCode();

                            // Returns early, so the input is kept and no toast is shown; the
                            // over-limit dialog takes their place.
                            if (ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            // An invalid session also cancels the result, but the code still falls
                            // through to clear the input and show a toast.
                            if (ErrorCodeUtil.invalidSessionId(errorCode)) {
                                setResult(Activity.RESULT_CANCELED, null);
                            }

                            msgResId = ErrorCodeUtil.getMessageId(errorCode, R.string.nduc_valid_fail);
                        }
                        // Clears the entered code so the user must type it again after any failure
                        // except the over-limit case.
                        clearInput();
                        toast(msgResId);
                    }

                    @Override
                    public void onNext(Boolean registered) {
                        dismissLoadingDialog();

                        // True comes only from the existing-user path and false only from the
                        // new-user path.
                        if (registered) {
                            toast(R.string.nduc_bind_success);
                            setResult(Activity.RESULT_OK, null);
                        } else {
                            // Both counters are raised by one, so a page at step 2 of 3 opens
                            // set-password at step 3 of 4. Here the code is read again with
                            // getEmailCode instead of using the captured value.
                            SetPasswordFragment fragment = SetPasswordFragment.newInstance(
                                    mActionId, mEmail, getEmailCode(),
                                    mThirdInfo,
                                    mProgress + 1, mMaxProgress + 1);
                            switchFragment(fragment);
                        }
                    }
                });
    }
}
