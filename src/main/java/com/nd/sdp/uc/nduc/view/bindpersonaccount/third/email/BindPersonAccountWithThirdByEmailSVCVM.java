/*
 * First step of binding a third-party account by email: the user types an email and asks for a
 * code. onComplete checks whether an account exists for that email and maps the answer to
 * operation type 5 (exists) or 0 (new). It stores that type in mOpType, then sends the email code
 * with it. On success, or when sending is refused as too frequent, it opens the code-input page
 * with the email, third info and mOpType. If an identify code is required, it opens that activity
 * instead.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 邮箱第三方账号绑定个人帐户
 */

public class BindPersonAccountWithThirdByEmailSVCVM extends SendVerificationCodeViewModel {

    /**
     * Passed on unchanged to the code-input page.
     */
    private final ThirdInfo mThirdInfo;

    // 记录当前邮箱对应的操作类型
    private int mOpType;

    /**
     * Current step and total, used to move the next page one step forward.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdByEmailSVCVM(int actionId, ThirdInfo thirdInfo, int progress, int
            maxProgress) {
        super();
        mActionId = actionId;
        this.mThirdInfo = thirdInfo;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;

        // 标题
        setTitle(R.string.nduc_title_bind_person_account);
        // 进度条
        initProgressBar(progress, maxProgress);
        // 正文标题
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_email);
        // 正文控件
        initMobileOrEmailInputModelWithEmail("", new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        // 获取验证码按钮
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Read once and captured, so the existence check, the send and the next page all use the
        // same email.
        final String email = getEmail();

        // Example: an existing email gives true, then 5, and the code is sent with type 5; an
        // unknown email gives false, then 0.
        RemoteDataHelper.accountExistObservable(email)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean exist) {
                        // 根据是否存在该邮箱的用户确定操作类型
                        return exist ? 5 : 0;
                    }
                })
                .flatMap(new Func1<Integer, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Integer opType) {
                        // Stored before the send, so mOpType is already set when goNextPage runs,
                        // even on the over-frequent error path.
                        mOpType = opType;
                        return RemoteDataHelper.sendEmailCodeObservable(opType, email, getIdentifyCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        goNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int msg = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();

                            // 需要图片验证码
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens the identify-code activity with request code 1 and returns
                                // without a toast.
                                startActivityForResult(1, NdUcIdentifyCodeActivity
                                        .class, null, getThis());
                                return;
                            }

                            // 频繁发送邮件，不提示
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // Too-frequent sending is treated like success: no message is
                                // shown and the user goes on to enter a code sent earlier.
                                goNextPage();
                                return;
                            }

                            // 提示错误
                            msg = UcErrorCodeUtil.getMessageId(errorCode, R.string.nduc_get_code_fail);
                        }
                        // Reached for non-SDK errors and for SDK codes other than the two handled
                        // above.
                        toast(msg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // Only the current step moves forward, so step 1 of 3 opens the code page at
                    // step 2 of 3.
                    private void goNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment
                                .newInstance(mActionId, email, mThirdInfo, mOpType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
