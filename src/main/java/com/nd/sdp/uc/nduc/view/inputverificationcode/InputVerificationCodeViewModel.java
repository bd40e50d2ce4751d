/*
 * Holds the observable state behind a verification-code input screen and runs its resend flows.
 * The state covers subtitle, tip, code input, remaining seconds and the email-missing tip, all
 * exposed through getters for data binding. A resend shows a loading dialog, sends the SMS or
 * email request on an io thread and handles the result on the main thread. On success it starts a
 * 60-second countdown; when an error code asks for an image code, it opens the image-code activity
 * with request code 1. onResult stores the returned code and calls onResend. onResend, onComplete
 * and getResendVerificationCodeObservable are empty or return null here, so they act only when
 * overridden. onCleared releases the subscription and the timer.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableLong;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 输入验证码页面ViewModel
 */

public class InputVerificationCodeViewModel extends BaseViewModel {

    private static final String TAG = InputVerificationCodeViewModel.class.getSimpleName();
    // 验证码最大长度
    private static final int CODE_MAX_LENGTH = 6;
    // 倒计时结束标志
    private static final int COUNT_DOWN_FINISHED = -1;

    /**
     * Assigned by startCountDown and cancelled in onCleared.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * The latest resend subscription; it is unsubscribed in onCleared so its callbacks stop once
     * the view model is cleared.
     */
    private Subscription mResendSubscription;

    private int mProgress;
    private int mMaxProgress;
    // 副标题
    private CommonViewParams mVpSubtitle = new CommonViewParams();
    // 提示信息
    private CommonViewParams mVpTip = new CommonViewParams();
    // 验证码输入框
    private CommonViewParams mVpInput = new CommonViewParams();
    // 倒计时
    private ObservableLong mLeftTime = new ObservableLong();
    // 没收到邮件提示
    private CommonViewParams mVpEmailMissingTip = new CommonViewParams();
    // 获取图片验证码成功后返回
    private String mIdentifyCode;


    /**
     * The values are plain ints, not observables, so a change made after the binding has read them
     * is not pushed to the view.
     */
    protected void initProgressBar(int progress, int maxProgress) {

        mProgress = progress;
        mMaxProgress = maxProgress;
    }


    // =============== view method start ===================================================

    protected void setSubtitleVisibility(int visibility) {

        mVpSubtitle.getVisibility().set(visibility);
    }

    protected void setSubtitleText(int resId) {

        mVpSubtitle.getText().set(resId);
    }


    protected void setTipVisibility(int visibility) {

        mVpTip.getVisibility().set(visibility);
    }

    protected void setTipText(CharSequence tip) {

        mVpTip.getTextCharSequence().set(tip);
    }

    /**
     * Reads the same input field as getEmailCode; both return whatever text the binding has
     * written into mVpInput.
     */
    protected String getSmsCode() {

        return mVpInput.getTextString().get();
    }

    protected String getEmailCode() {

        return mVpInput.getTextString().get();
    }

    protected void setEmailTipVisibility(int visibility) {

        mVpEmailMissingTip.getVisibility().set(visibility);
    }

    /**
     * Ticks fire on the looper of the calling thread; both resend paths call this from
     * onCompleted, which is observed on the main thread.
     */
    protected void startCountDown() {

        // 60秒倒计时，每秒刷新一次
        mCountDownTimer = new CountDownTimer(60000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, e.g. 59400 ms left shows as 59 and 999 ms shows as
                // 0.
                mLeftTime.set(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {

                // -1 marks the end, which is distinct from 0, the value the field holds before any
                // countdown has started.
                mLeftTime.set(COUNT_DOWN_FINISHED);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 显示验证码校验超限弹窗
     */
    protected void showVerificationCodeOverSumDialog() {

        // A cancelable dialog whose confirm button empties the code input so the user can type
        // again.
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create().withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum).setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        clearInput();
                    }
                });
        showDialog(builder.build());
    }

    protected void clearInput() {

        mVpInput.getTextString().set("");
    }

    protected CharSequence getMobileTipCharSequence(String mobile) {

        // Builds the tip from the string resource, passing the mobile number and the primary text
        // color resource to SpanUtil.
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_input_code_tip, mobile, R.color.common_text_color_primary);
    }

    protected CharSequence getEmailTipCharSequence(String email) {

        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_input_email_code_tip, email, R.color.common_text_color_primary);
    }

    protected String getIdentifyCode() {

        return mIdentifyCode;
    }

    /**
     * Shows the loading dialog and sends the SMS request, dismissing the dialog on both success
     * and error. onNext is ignored, so the countdown starts only when the observable completes.
     */
    protected void resendMobileVerificationCode(int opType, String mobile, String identifyCode, String mobileRegionCode) {

        showLoadingDialog();
        Observable<Integer> smsCodeObservable = getResendVerificationCodeObservable(opType, mobile, identifyCode, mobileRegionCode);
        // A null hook result means the default SMS request from RemoteDataHelper is used.
        if (smsCodeObservable == null) {
            smsCodeObservable = RemoteDataHelper.sendSmsCodeObservable(opType, mobile, identifyCode, mobileRegionCode);
        }
        mResendSubscription = smsCodeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                        dismissLoadingDialog();
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {

                        dismissLoadingDialog();

                        int defaultMsg = R.string.nduc_get_code_fail;
                        String errorCode;
                        // Errors that are not NdUcSdkException skip the mapping and toast the
                        // generic failure message.
                        if (e instanceof NdUcSdkException) {
                            errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When the error code calls for an image code, the event is logged
                            // with mActionId and the image-code screen opens with no toast; its
                            // result comes back through onResult.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                goToVerifyIdentifyCode();
                                return;
                            } else {
                                // Maps the error code to a message resource, falling back to the
                                // generic failure message.
                                defaultMsg = UcErrorCodeUtil.getMessageId(errorCode, defaultMsg);
                            }
                        }
                        toast(defaultMsg);
                    }

                    @Override
                    public void onNext(Object o) {
                        // do nothing

                    }
                });
    }

    /**
     * Returns null, which makes resendMobileVerificationCode fall back to the default SMS request.
     */
    protected Observable<Integer> getResendVerificationCodeObservable(int opType, String mobile, String identifyCode, String mobileRegionCode) {
        return null;
    }

    protected void goToVerifyIdentifyCode() {
        // Request code 1 must match the check in onResult, or the returned image code is never
        // read.
        startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
    }

    /**
     * Same flow as the mobile resend, but the request always comes from
     * RemoteDataHelper.sendEmailCodeObservable, with no hook.
     */
    protected void resendEmailVerificationCode(int opType, String email, String identifyCode) {

        showLoadingDialog();
        mResendSubscription = RemoteDataHelper.sendEmailCodeObservable(opType, email, identifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int defaultMsg = R.string.nduc_get_code_fail;
                        String errorCode;
                        if (e instanceof NdUcSdkException) {
                            errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                goToVerifyIdentifyCode();
                                return;
                            } else {
                                defaultMsg = UcErrorCodeUtil.getMessageId(errorCode, defaultMsg);
                            }
                        }
                        toast(defaultMsg);
                    }

                    @Override
                    public void onNext(Object o) {
                        // do nothing

                    }
                });
    }

    protected void showEmailMissingDialog() {

        // An informational dialog; its button's listener performs no action.
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create().withTitle(R.string.nduc_tip)
                .withMsg(R.string.nduc_reset_password_not_received_email_tip).setCancelable(true)
                .withNegativeButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
        showDialog(builder.build());
    }

    // =============== view method end =====================================================


    // =============== foundation method start =============================================

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {

        // 图片验证码页面返回后重新发送验证码
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // Stored so that getIdentifyCode returns it to the resend triggered next.
            mIdentifyCode = data.getString("identify_code");
            onResend();
        }
    }

    /**
     * Empty here; it is the callback that both the resend trigger and onResult rely on.
     */
    public void onResend() {
    }

    public void onEmailMissing() {

        showEmailMissingDialog();
    }

    /**
     * Empty hook called by the input watcher once the code reaches full length.
     */
    protected void onComplete() {

    }

    @Override
    protected void onCleared() {

        super.onCleared();
        // The null checks cover a view model cleared before any resend or countdown started.
        if (mResendSubscription != null) {
            mResendSubscription.unsubscribe();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    // =============== foundation method end ===============================================


    // =============== common method start =================================================

    private TextWatcherAdapter mInputTextWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {

            // The trimmed length is compared, so " 12345 " counts as 5 and does not complete. The
            // check uses >=, so "1234567" also triggers, and every further edit at length six or
            // more calls onComplete again.
            String codeStr = s.toString().trim();
            if (codeStr.length() >= CODE_MAX_LENGTH) {
                onComplete();
            }
        }
    };

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public CommonViewParams getVpSubtitle() {
        return mVpSubtitle;
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    public CommonViewParams getVpInput() {
        return mVpInput;
    }

    /**
     * Holds the seconds left in the countdown, -1 after it finishes, or 0 before the first
     * countdown has started.
     */
    public ObservableLong getLeftTime() {
        return mLeftTime;
    }

    public CommonViewParams getVpEmailMissingTip() {
        return mVpEmailMissingTip;
    }

    /**
     * Exposed so the layout can attach this watcher to the code input; without it, onComplete is
     * never reached.
     */
    public TextWatcherAdapter getInputTextWatcher() {
        return mInputTextWatcher;
    }

    // =============== common method end ===================================================
}
