/*
 * Drives a verification-code input: sendCode validates the account supplied by the listener as an
 * email or a mobile number, optionally checks on the server that the account exists, then sends
 * the code on an io thread and starts a 60-second resend countdown. mLeftTime holds the remaining
 * seconds, or -1 when no countdown runs; the view binds to it, to mVisibility and to the input
 * params. Send errors are routed to the identify-code flow, to the listener's unregister callback,
 * to an over-limit dialog or to a toast. onCleared drops any pending request and stops the timer.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

public class SendVerificationCodeModule extends BaseModel {

    /**
     * Sentinel stored in mLeftTime when no countdown runs; sendCode treats any value of 0 or more
     * as a running countdown.
     */
    private static final int COUNT_DOWN_FINISHED = -1;

    public interface OnVerifyCodeModelListener {
        String getAccount();

        String getRegionCode();

        void onUnregister(String account);
    }

    private CommonViewParams mVpCodeInput = new CommonViewParams();
    /**
     * Whole seconds left before another code may be sent, or COUNT_DOWN_FINISHED.
     */
    private ObservableLong mLeftTime = new ObservableLong();
    private ObservableInt mVisibility = new ObservableInt();
    /**
     * After each edit, passes whether the code field is non-empty to the enable listener.
     */
    private TextWatcherAdapter mCodeInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            notifyEnableChangedListener(isContentEnable());
        }
    };


    private OnVerifyCodeModelListener mOnVerifyCodeModelListener;
    /**
     * When true, sendCode first asks the server whether region code plus account exists.
     */
    private boolean mCheckExist;
    /**
     * Replaces the default SMS send call; receives operation, account, identify code and region
     * code, in that order.
     */
    private Func4<Integer, String, String, String, Observable<?>> mSendCodeFunc4;
    /**
     * Identify code taken from the last successful identify-code result; every later send request
     * carries it.
     */
    private String mIdentifyCode;
    private Action1<OnResultListener> mValidIdentifyCodeAction1;
    private CountDownTimer mCountDownTimer;
    private Subscription mSendCodeSubscription;
    private OnEnableChangedListener mOnEnableChangedListener;
    private boolean mIsEmail;

    /**
     * Hidden instance with no controller or listener. init is skipped, so mLeftTime keeps its
     * default of 0 and sendCode returns at once.
     */
    private SendVerificationCodeModule() {
        super(null);
        mVisibility.set(View.GONE);
    }

    private SendVerificationCodeModule(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        super(mldController);
        mOnVerifyCodeModelListener = onVerifyCodeModelListener;
        init();
    }

    private void notifyEnableChangedListener(boolean enable) {
        if (mOnEnableChangedListener != null) {
            mOnEnableChangedListener.onEnableChanged(enable);
        }
    }

    public void sendCode() {
        // Ignored while a countdown is running.
        if (mLeftTime.get() >= 0) {
            return;
        }

        // 检验邮箱或者手机号格式是否有效
        final String account = getAccount();
        if (mIsEmail) {
            if (!ValidatorUtil.isEmail(account)) {
                toast(R.string.nduc_email_invalid);
                return;
            }
        } else {
            // The mobile-region switch and the listener's region code are both passed to the
            // validator.
            if (!ValidatorUtil.isValidMobile(account, openInternationalization(), getMobileRegionCode())) {
                toast(R.string.nduc_mobile_invalid);
                return;
            }
        }

        showLoadingDialog();
        // Existence check first, or true when it is turned off, then the send; an error from
        // either step goes to onError.
        mSendCodeSubscription = Observable.just(mCheckExist).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean checkMobileExist) {
                // Region code and account are joined as plain strings, e.g. "86" and "13800000000"
                // become "8613800000000".
                return checkMobileExist ? RemoteDataHelper.accountExistObservable(getMobileRegionCode() + account) : Observable.just(true);
            }
        }).flatMap(new Func1<Boolean, Observable<?>>() {
            @Override
            public Observable<?> call(Boolean exist) {
                if (exist) {
                    // Email goes straight to RemoteDataHelper, so a custom Func4 only changes the
                    // SMS path.
                    return mIsEmail ?
                            RemoteDataHelper.sendEmailCodeObservable(5, account, mIdentifyCode) :
                            getSendCodeObservable(3, account, mIdentifyCode, getMobileRegionCode());
                } else {
                    // This exception marks an unknown account; onError turns it into the
                    // unregister callback or an unregister toast.
                    return Observable.error(new IllegalArgumentException("帐号不存在！"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // The countdown starts only when the request completes; an error leaves
                        // mLeftTime at -1, so the user can retry at once.
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int messageId = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            final String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // These three SDK cases each return without a toast. Other SDK codes
                            // are mapped to a message, with nduc_get_code_fail as the fallback.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                goToValidIdentifyCode();
                                return;
                            } else if (ErrorCodeUtil.accountNotExist(errorCode)) {
                                onUnregister(account);
                                return;
                            } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);
                        } else if (e instanceof IllegalArgumentException) {
                            // When registration is enabled, the unknown account goes to the
                            // listener instead of a toast.
                            if (ConfigPropertyHelper.openRegisterFunction()) {
                                onUnregister(account);
                                return;
                            } else {
                                if (mIsEmail) {
                                    messageId = R.string.nduc_email_unregister;
                                } else {
                                    messageId = R.string.nduc_mobile_unregister;
                                }
                            }
                        }
                        // Exceptions of any other type show the generic failure message.
                        toast(messageId);
                    }

                    @Override
                    public void onNext(Object object) {

                    }
                });
    }

    /**
     * With no custom action, opens the identify-code activity using RESULT_FIRST_USER as the
     * request code, and onResult stores the code. Nothing is resent here; the next sendCode call
     * carries the stored code.
     */
    private void goToValidIdentifyCode() {
        if (mValidIdentifyCodeAction1 == null) {
            startActivityForResult(Activity.RESULT_FIRST_USER, NdUcIdentifyCodeActivity.class, null, this);
        } else {
            mValidIdentifyCodeAction1.call(this);
        }
    }

    /**
     * Uses RemoteDataHelper unless a Func4 has been set.
     */
    private Observable<?> getSendCodeObservable(int operation, String account, String identifyCode, String mobileRegionCode) {
        return mSendCodeFunc4 == null ?
                RemoteDataHelper.sendSmsCodeObservable(operation, account, identifyCode, mobileRegionCode) :
                mSendCodeFunc4.call(operation, account, identifyCode, mobileRegionCode);
    }

    public void setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
        mOnEnableChangedListener = onEnableChangedListener;
    }

    private void startCountDown() {
        // Runs 60 s with 1 s ticks. onTick keeps whole seconds by integer division, e.g. 59400 ms
        // becomes 59. onFinish sets -1, which lets sendCode run again.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mLeftTime.set(millisUntilFinished / 1000);
            }

            public void onFinish() {
                mLeftTime.set(COUNT_DOWN_FINISHED);
            }
        }.start();
    }

    /**
     * Shown when the server reports too many code errors; the positive button's click handler does
     * nothing.
     */
    protected void showVerificationCodeOverSumDialog() {
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        showDialog(builder.build());
    }

    /**
     * Cancels the timer and resets to -1, so a later sendCode is not blocked.
     */
    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mLeftTime.set(COUNT_DOWN_FINISHED);
    }


    @Override
    public void onCleared() {
        // Unsubscribing first keeps the send callbacks from touching dialogs or the timer after
        // the model is cleared.
        super.onCleared();
        if (mSendCodeSubscription != null) {
            mSendCodeSubscription.unsubscribe();
            mSendCodeSubscription = null;
        }
        stopCountDown();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only an OK result with data for the identify-code request updates mIdentifyCode; any
        // other result keeps the previous value.
        if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_OK && data != null) {
            mIdentifyCode = data.getString("identify_code");
        }
    }

    public static SendVerificationCodeModule newInstance(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        return new SendVerificationCodeModule(mldController, onVerifyCodeModelListener);
    }

    /**
     * Built through the no-argument constructor, so the input starts as GONE.
     */
    public static SendVerificationCodeModule createGoneThirdLoginModel() {
        return new SendVerificationCodeModule();
    }

    private void onUnregister(String account) {
        if (mOnVerifyCodeModelListener != null) {
            mOnVerifyCodeModelListener.onUnregister(account);
        }
    }

    /**
     * Empty string when no listener is set.
     */
    private String getAccount() {
        return mOnVerifyCodeModelListener == null ? "" : mOnVerifyCodeModelListener.getAccount();
    }

    private String getMobileRegionCode() {
        return mOnVerifyCodeModelListener == null ? "" : mOnVerifyCodeModelListener.getRegionCode();
    }

    private boolean openInternationalization() {
        return ConfigPropertyHelper.openMobileRegion();
    }

    /**
     * A bound model starts visible and idle, so the first sendCode can run.
     */
    private void init() {
        mVisibility.set(View.VISIBLE);
        mLeftTime.set(COUNT_DOWN_FINISHED);
    }

    public boolean isContentEnable() {
        return !TextUtils.isEmpty(mVpCodeInput.getTextString().get());
    }

    public void setFocus() {
        // Setting false before true makes each call a real change, so observers are notified even
        // if the flag was already true.
        mVpCodeInput.getRequestFocus().set(false);
        mVpCodeInput.getRequestFocus().set(true);
    }

    public CommonViewParams getVpCodeInput() {
        return mVpCodeInput;
    }

    public TextWatcherAdapter getCodeInputTextWatcher() {
        return mCodeInputTextWatcher;
    }

    public ObservableLong getLeftTime() {
        return mLeftTime;
    }

    public String getVerificationCode() {
        return mVpCodeInput.getTextString().get();
    }

    public void clearInput() {
        // Empties the bound text, so isContentEnable returns false until new text arrives.
        mVpCodeInput.getTextString().set("");
    }

    public void setVisibility(int visibility) {
        mVisibility.set(visibility);
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    /**
     * 设置是否检查帐号存在
     *
     * @param checkMobileExist 是否在发送验证码前检查帐号存在
     */
    public void setCheckAccountExist(boolean checkMobileExist) {
        // Read by sendCode each time it runs, so a change applies to the next send.
        mCheckExist = checkMobileExist;
    }

    /**
     * Applies only to SMS sends, not to email.
     */
    public void setSendCodeFunc4(Func4<Integer, String, String, String, Observable<?>> sendCodeFunc4) {
        mSendCodeFunc4 = sendCodeFunc4;
    }

    /**
     * 需要校验安全验证码时调用此回调；未设置时启动 NdUcIdentifyCodeActivity，
     * 并在 onResult 中从 "identify_code" 取得验证码。
     *
     * @param validIdentifyCodeAction1 回调，参数为当前的 OnResultListener
     */
    public void setValidIdentifyCodeAction1(Action1<OnResultListener> validIdentifyCodeAction1) {
        mValidIdentifyCodeAction1 = validIdentifyCodeAction1;
    }

    public void setIsEmail(boolean isEmail) {
        // Selects email or mobile validation, the unregister message and the send call in
        // sendCode.
        mIsEmail = isEmail;
    }
}
