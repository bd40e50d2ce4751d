/*
 * View model for the code-entry step of binding a third-party account by mobile. onComplete first
 * validates the typed SMS code on the server. If mOpType is 3, it then logs in with that code and
 * binds mThirdInfo, and the stream emits true. If mOpType is 0, it emits false and the flow moves
 * on to a set-password page. Each call in the chain starts only after the previous one emits.
 * Results are handled on the main thread: a true ends the flow with RESULT_OK, a false opens the
 * next page, and errors become dialogs, an identify-code screen or a toast.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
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

public class BindPersonAccountWithThirdByMobileIVCVM extends InputVerificationCodeViewModel {
    private final String mMobile;
    /**
     * Chooses both the validation type and the branch after validation; any value other than 3 or
     * 0 makes the chain fail with IllegalArgumentException.
     */
    private final int mOpType;
    private final ThirdInfo mThirdInfo;
    private final String mMobileRegionCode;
    /**
     * Kept so the follow-up set-password page can be given the next step number.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdByMobileIVCVM(final int actionId, final String mobile,
                                                   final String mobileRegionCode,
                                                   final ThirdInfo thirdInfo,
                                                   final int opType,
                                                   final int progress, final int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mThirdInfo = thirdInfo;
        mOpType = opType;
        mProgress = progress;
        mMaxProgress = maxProgress;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));
        // The countdown starts as soon as the view model is built, so the resend timer is already
        // running when the page appears.
        startCountDown();
    }

    @Override
    public void onResend() {
        // Resends with the same operation type, mobile and region code as the first send, plus
        // whatever identify code is currently held.
        resendMobileVerificationCode(mOpType, mMobile, getIdentifyCode(), mMobileRegionCode);
    }

    /**
     * Both results are ignored and the chain emits true; if the SMS login fails, the bind request
     * is never made and the error reaches onError.
     */
    private Observable<Boolean> bindExistPersonAccount(final String smsCode) {
        return RemoteDataHelper.smsLoginObservable(mMobile, smsCode, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Object o) {
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo)
                                .map(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(final Object o) {
                                        return true;
                                    }
                                });
                    }
                });
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The code is read once here so that validation and the later SMS login use the same
        // value.
        final String smsCode = getSmsCode();
        RemoteDataHelper.validSmsCodeObservable(mMobile, smsCode, mOpType, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Object o) {
                        // 3: 登录并绑定已有账号；0: 注册新账号后绑定
                        return mOpType == 3 ? bindExistPersonAccount(smsCode) :
                                mOpType == 0 ? Observable.just(false) :
                                        Observable.<Boolean>error(new IllegalArgumentException());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            final NdUcSdkException ndSdkException = (NdUcSdkException) e;
                            final String errorCode = ndSdkException.getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens the identify-code screen with request code 1 and returns
                                // early, so the input is kept and no toast is shown.
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class,
                                        null, getThis());
                                return;
                            } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            } else if (ErrorCodeUtil.invalidSessionId(errorCode)) {
                                // The session error sets a cancelled result but does not return,
                                // so the mapped message is still shown after the input is cleared.
                                setResult(Activity.RESULT_CANCELED, null);
                            }
                            // Falls back to nduc_valid_fail when the error code has no mapped
                            // message.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(final Boolean isExist) {
                        dismissLoadingDialog();
                        // Only the bindExistPersonAccount branch emits true, so true means the
                        // login and the bind both succeeded.
                        if (isExist) {
                            setResult(Activity.RESULT_OK, null);
                            toast(R.string.nduc_bind_success);
                        } else {
                            // Both counters grow by one because this branch adds a step; for
                            // example, step 2 of 3 becomes step 3 of 4.
                            final SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId, mMobile,
                                    mMobileRegionCode, getSmsCode(), mThirdInfo, mProgress + 1, mMaxProgress + 1);
                            switchFragment(fragment);
                        }
                    }
                });
    }
}
