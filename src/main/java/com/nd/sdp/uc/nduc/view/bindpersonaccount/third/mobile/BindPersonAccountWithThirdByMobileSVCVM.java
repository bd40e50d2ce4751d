/*
 * View model for the first step of binding by mobile, where the user enters a number. onComplete
 * checks whether an account exists for the region code plus the mobile. It turns the answer into
 * operation type 3 or 0, then sends an SMS code for that type. On success it opens the code-input
 * page and passes the chosen type and the next progress step. mOpType is written inside the chain
 * on the io scheduler and read later in goNextPage on the main thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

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

public class BindPersonAccountWithThirdByMobileSVCVM extends SendVerificationCodeViewModel {
    private final ThirdInfo mThirdInfo;
    /**
     * Not final because it is only known after the existence check; it stays 0 until onComplete
     * sets it.
     */
    private int mOpType;
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdByMobileSVCVM(final int actionId, final ThirdInfo thirdInfo,
                                                   final int progress, final int maxProgress) {
        mActionId = actionId;
        mThirdInfo = thirdInfo;
        mProgress = progress;
        mMaxProgress = maxProgress;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);
        // The listener keeps the complete button enabled only while the input model reports the
        // entry as valid.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(final boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        // The region code and the mobile are joined with no separator to form the account name
        // that is checked.
        RemoteDataHelper.accountExistObservable(mobileRegionCode + mobile)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(final Boolean isExist) {
                        // 账号已存在: 3 (登录并绑定)，否则: 0 (注册并绑定)
                        return isExist ? 3 : 0;
                    }
                }).flatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(final Integer opType) {
                // Stored before sending so goNextPage can pass the same type to the code-input
                // page.
                mOpType = opType;
                return RemoteDataHelper.sendSmsCodeObservable(opType, mobile, getIdentifyCode(), mobileRegionCode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        goNextPage();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            final NdUcSdkException ndSdkException = (NdUcSdkException) e;
                            final String errorCode = ndSdkException.getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class,
                                        null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                //验证太频繁时不提示错误，直接跳到下个页面
                                goNextPage();
                                return;
                            }
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(final Integer opType) {

                    }

                    private void goNextPage() {
                        final InputVerificationCodeFragment inputVerificationCodeFragment =
                                InputVerificationCodeFragment.newInstance(mActionId, mobile, mobileRegionCode,
                                        mThirdInfo, mOpType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
