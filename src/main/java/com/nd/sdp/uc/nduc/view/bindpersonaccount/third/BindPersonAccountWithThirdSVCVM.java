/*
 * View model for the first page of binding a personal account to a third-party login, where the
 * user enters a mobile number. The constructor sets the progress bar and subtitle and links the
 * input model to the complete button's enabled state. onComplete checks whether region code plus
 * number already has an account, turns the answer into op type 3 or 0, keeps it in mOpType and
 * sends an SMS with that type. When the chain completes, or an over-frequent error arrives, it
 * opens the code-input page with the number, op type and next progress step.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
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
 * 第三方绑定个人账号-绑定账号页面，用于处理界面交互
 */
public class BindPersonAccountWithThirdSVCVM extends SendVerificationCodeViewModel {

    /**
     * Not final because it is set inside the async chain; it stays 0 until the first existence
     * check finishes, and goNextPage reads it.
     */
    private int mOpType ;
    private final ThirdInfo mThirdInfo;
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdSVCVM(int actionId, ThirdInfo thirdInfo,
                                           int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mThirdInfo = thirdInfo;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);

        // The listener mirrors the enabled state reported by the input model onto the complete
        // button.
        initMobileOrEmailInputModel(1,
                new OnEnableChangedListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onEnableChanged(boolean isEnabled) {
                        setCompleteEnabled(isEnabled);
                    }
                });

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        // The region code and number are joined with no separator for the existence check; the SMS
        // call takes them separately.
        RemoteDataHelper.accountExistObservable(mobileRegionCode + mobile)
                .map(new Func1<Boolean, Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Integer call(Boolean exist) {
                        // An existing account gives op type 3 and a new number gives 0; the
                        // code-input page branches on this value.
                        return exist ? 3 : 0;
                    }
                })
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<Integer> call(final Integer opType) {
                        // Stored before the SMS send, so the value is already set when goNextPage
                        // runs on the main thread.
                        mOpType = opType;
                        return RemoteDataHelper.sendSmsCodeObservable(opType, mobile,
                                getIdentifyCode(), mobileRegionCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Navigation happens when the chain completes; onNext does nothing.
                        dismissLoadingDialog();
                        goNextPage();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();

                        int messageId = R.string.nduc_get_code_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // A captcha is needed, so the captcha page opens with request code
                                // 1 and the user stays on this page.
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class,
                                        null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // An over-frequent error still moves to the code-input page
                                // instead of showing a toast.
                                goNextPage();
                                return;
                            }

                            // Other SDK codes are mapped, with nduc_get_code_fail when there is no
                            // mapping.
                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);
                        }
                        toast(messageId);
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    private void goNextPage() {
                        // Passes mOpType and mProgress + 1, so the next page knows which branch to
                        // take and which step to show.
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId,
                                mobile, mobileRegionCode,
                                mThirdInfo, mOpType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
