/*
 * Drives a verification-code input and its send-SMS button. sendSmsCode reads the mobile and
 * region code from the OnVerifyCodeModelListener and validates them. It optionally confirms that
 * the account exists, then requests an SMS code on an IO thread. On success it starts a 60-second
 * countdown published through mLeftTime, which the view observes. mLeftTime holds
 * COUNT_DOWN_FINISHED while idle, and any value of zero or more blocks a new send. When the server
 * demands an image identify code, NdUcIdentifyCodeActivity is launched, and onResult stores its
 * answer for the next request. onCleared cancels both the pending request and the timer.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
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
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.MldController;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendVerificationCodeModel extends BaseModel {
    /**
     * Sentinel for "no countdown running"; it must stay negative because sendSmsCode treats any
     * value of zero or more as a countdown in progress.
     */
    private static final int COUNT_DOWN_FINISHED = -1;


    /**
     * Observable state of the code input field; its text is what isContentEnable and getVerifyCode
     * read.
     */
    private CommonViewParams mVpCodeInput = new CommonViewParams();
    /**
     * Seconds left before another code may be requested, or COUNT_DOWN_FINISHED when sending is
     * allowed.
     */
    private ObservableLong mLeftTime = new ObservableLong();
    /**
     * Only the no-argument constructor sets this, to GONE; instances from newInstance keep
     * ObservableInt's initial 0, which equals View.VISIBLE.
     */
    private ObservableInt mVisibility = new ObservableInt();
    private OnEnableChangedListener mOnEnableChangedListener;

    private CountDownTimer mCountDownTimer;
    private Subscription mSendSubscription;
    /**
     * Supplies the mobile, region code and internationalization flag, and shows the
     * unregistered-mobile dialog; every accessor falls back to an empty or false value when it is
     * null.
     */
    private OnVerifyCodeModelListener mOnVerifyCodeModelListener;
    /**
     * Image identify code returned by NdUcIdentifyCodeActivity, sent with later SMS requests; it
     * stays null until one is returned.
     */
    private String mIdentifyCode;
    /**
     * When true, sendSmsCode first asks the server whether the region code plus mobile names an
     * existing account.
     */
    private boolean mCheckMobileExist;
    private TextWatcherAdapter mCodeInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates after every edit, so the listener is told the input is enabled as soon
            // as it is non-empty, and disabled once it is cleared.
            notifyEnableChangedListener(isContentEnable());
        }
    };

    private void notifyEnableChangedListener(boolean enable) {
        if (mOnEnableChangedListener != null) {
            mOnEnableChangedListener.onEnableChanged(enable);
        }
    }

    public void sendSmsCode() {
        // Ignores taps while a countdown runs. An instance from createGoneThirdLoginModel never
        // calls init, so mLeftTime stays 0 and this always returns.
        if (mLeftTime.get() >= 0) {
            return;
        }

        final String mobile = getMobile();
        // getMobile returns "" when there is no listener, so a missing listener shows the same
        // invalid-mobile toast.
        if (TextUtils.isEmpty(mobile)) {
            toast(R.string.nduc_mobile_invalid);
            return;
        }
        boolean isOpenInternationalization = openInternationalization();
        if (!ValidatorUtil.isValidMobile(mobile, isOpenInternationalization, getMobileRegionCode())) {
            toast(R.string.nduc_mobile_invalid);
        } else {
            showLoadingDialog();
            // The subscription is kept so onCleared can cancel an in-flight request.
            mSendSubscription = Observable
                    .just(mCheckMobileExist)
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean checkMobileExist) {
                            // With the check on, the account is looked up as region code followed
                            // by mobile; for example "+86" and "13800000000" give
                            // "+8613800000000".
                            if (checkMobileExist) {
                                return RemoteDataHelper.accountExistObservable(getMobileRegionCode() + mobile);
                            }
                            return Observable.just(true);
                        }
                    })
                    .flatMap(new Func1<Boolean, Observable<?>>() {
                        @Override
                        public Observable<?> call(Boolean exist) {
                            // A false existence result becomes an IllegalArgumentException, which
                            // onError turns into the unregistered-mobile dialog rather than a
                            // toast.
                            return exist
                                    ? RemoteDataHelper.sendSmsCodeObservable(3, mobile, mIdentifyCode, getMobileRegionCode())
                                    : Observable.error(new IllegalArgumentException("帐号不存在！"));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            // Only completion starts the countdown; onNext is ignored, so a failed
                            // send leaves mLeftTime at COUNT_DOWN_FINISHED and the user can retry.
                            dismissLoadingDialog();
                            startCountDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            int id = R.string.nduc_get_code_fail;
                            if (e instanceof NdUcSdkException) {
                                NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
                                String errorCode = ndUcSdkException.getErrorCode();
                                if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                    // Request code 1 is the one onResult checks before storing the
                                    // returned identify code.
                                    startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, SendVerificationCodeModel.this);
                                    return;
                                } else if (ErrorCodeUtil.accountNotExist(errorCode)) {
                                    showMobileUnregisterDialog(mobile);
                                    return;
                                }
                                // Maps the SDK error code to a message, falling back to the
                                // generic "get code failed" text when the code is unknown.
                                id = UcErrorCodeUtil.getMessageId(errorCode, id);
                            } else if (e instanceof IllegalArgumentException) {
                                // Only the existence check above raises this type here, so it
                                // means the mobile is not registered.
                                showMobileUnregisterDialog(mobile);
                                return;
                            }

                            toast(id);
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    public void setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
        this.mOnEnableChangedListener = onEnableChangedListener;
    }

    private void startCountDown() {
        // 60 000 ms with 1 000 ms ticks; integer division floors each tick, so for example 45 500
        // ms left shows 45.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftTime.set(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Returning to the sentinel re-enables sendSmsCode.
                mLeftTime.set(COUNT_DOWN_FINISHED);
            }
        }.start();
    }

    /**
     * Cancels any running timer and resets the sentinel, so it is harmless to call when no
     * countdown was started.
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
        // Unsubscribing drops the pending request's callbacks so they no longer run dialogs or
        // start a timer after the model is cleared.
        super.onCleared();
        if (mSendSubscription != null) {
            mSendSubscription.unsubscribe();
            mSendSubscription = null;
        }
        stopCountDown();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Accepts only the identify-code request with RESULT_OK and data; a cancelled result
        // leaves the previous mIdentifyCode in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            mIdentifyCode = data.getString("identify_code");
        }
    }

    /**
     * Sets mLeftTime to the sentinel through init so the first send is allowed.
     */
    private SendVerificationCodeModel(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        super(mldController);
        this.mOnVerifyCodeModelListener = onVerifyCodeModelListener;
        init();
    }

    /**
     * Has no listener and no controller, and is hidden; it is used where the code section is not
     * shown.
     */
    private SendVerificationCodeModel() {
        super(null);
        mVisibility.set(View.GONE);
    }

    public static SendVerificationCodeModel newInstance(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        return new SendVerificationCodeModel(mldController, onVerifyCodeModelListener);
    }

    public static SendVerificationCodeModel createGoneThirdLoginModel() {
        return new SendVerificationCodeModel();
    }

    private void showMobileUnregisterDialog(String account) {
        if (mOnVerifyCodeModelListener != null) {
            mOnVerifyCodeModelListener.showMobileUnregisterDialog(account);
        }
    }

    private String getMobile() {
        return mOnVerifyCodeModelListener == null ? "" : mOnVerifyCodeModelListener.getMobile();
    }
    private String getMobileRegionCode() {
        return mOnVerifyCodeModelListener == null ? "" : mOnVerifyCodeModelListener.getRegionCode();
    }
    private boolean openInternationalization() {
        return mOnVerifyCodeModelListener != null && mOnVerifyCodeModelListener.openInternationalization();
    }

    private void init() {
        mLeftTime.set(COUNT_DOWN_FINISHED);
    }

    public boolean isContentEnable() {
        // A null text counts as empty, so the input is disabled until text is present.
        return !TextUtils.isEmpty(mVpCodeInput.getTextString().get());
    }

    public void setFocus() {
        // Resets to false before setting true, so each call makes a false-to-true transition even
        // if focus was already requested.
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

    public String getVerifyCode() {
        return mVpCodeInput.getTextString().get();
    }

    public void clearInput() {
        // Clearing the text also fires mCodeInputTextWatcher, which reports the input as disabled.
        mVpCodeInput.getTextString().set("");
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    public void setCheckMobileExist(boolean checkMobileExist) {
        this.mCheckMobileExist = checkMobileExist;
    }


    /**
     * Host callbacks that supply input for sendSmsCode and show UI in response to its results.
     */
    public interface OnVerifyCodeModelListener {
        boolean openInternationalization();
        String getRegionCode();
        void showMobileUnregisterDialog(String account);

        String getMobile();
    }
}
