/*
 * Drives the code-entry step of the mobile branch of guardian binding. onCreate copies the mobile
 * number and region code from the bundle into fields, sets up the progress bar and tip, and starts
 * the countdown; onResend and onComplete then use those fields. Inside flatMap, onComplete picks
 * the person or org bind request by the bundle's account type, so an unknown type ends in the same
 * onError path. Success returns RESULT_OK; too many wrong codes opens a dialog, and other errors
 * clear the input and show a mapped message.
 */
package com.nd.sdp.uc.nduc.view.guardian.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 输入短信验证码(绑定监护关系)
 */
public class BindGuardianByMobileIVCVM extends InputVerificationCodeViewModel {
    /**
     * Number the SMS was sent to, set in onCreate; it is used by resend, both bind requests and
     * the success toast.
     */
    private String mMobile;
    /**
     * Region code from the bundle; only resend uses it, since neither bind request takes it.
     */
    private String mMobileRegionCode;

    public BindGuardianByMobileIVCVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return InputVerificationCodeFragment.class;
    }

    /**
     * The send step calls this with its progress plus one and the mobile and region code it sent
     * to.
     */
    public static Bundle createStartBundle(String accountType,
                                           int ageGroup,
                                           String mobile,
                                           String mobileRegionCode,
                                           int progress,
                                           int maxProgress,
                                           boolean isGuardianExist) {
        return BundleHelper.create()
                .withAccountType(accountType)
                .withAgeGroup(ageGroup)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withGuardianExist(isGuardianExist)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mMobile = bundleHelper.getMobile();
        mMobileRegionCode = bundleHelper.getMobileRegionCode();

        initProgressBar(bundleHelper.getProgress(), bundleHelper.getMaxProgress());
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        // Unlike the email step, no separate email tip is made visible here; only the mobile tip
        // text is set.
        setTipText(getMobileTipCharSequence(mMobile));

        startCountDown();
    }

    /**
     * Resends with the same leading 8 the mobile send step uses, the stored number, the current
     * image code and the region code.
     */
    @Override
    public void onResend() {
        //重新获取短信验证码
        resendMobileVerificationCode(8, mMobile, getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        // Final so the anonymous Func1 below can read the age group and guardian flag when the
        // chain runs.
        final BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        showLoadingDialog();

        // Starting from Observable.just makes the choice of request run on the IO scheduler when
        // the chain is subscribed, and lets an unknown type surface as an ordinary onError.
        Observable.just(bundleHelper.getAccountType())
                .flatMap(new Func1<String, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<?> call(String accountType) {
                        Observable<?> observable;

                        // Only the exact strings person and org match; a null type fails both
                        // equals calls and falls to the error branch.
                        if ("person".equals(accountType)) {
                            // Both branches pass identical arguments (a leading 1, age group,
                            // mobile, an empty string, the typed SMS code, guardian flag) and
                            // differ only in the helper called.
                            observable = RemoteDataHelper.personBindGuardianObservable(
                                    1,
                                    bundleHelper.getAgeGroup(),
                                    mMobile,
                                    "",
                                    getSmsCode(),
                                    bundleHelper.getGuardianExist()
                            );
                        } else if ("org".equals(accountType)) {
                            observable = RemoteDataHelper.orgBindGuardianObservable(
                                    1,
                                    bundleHelper.getAgeGroup(),
                                    mMobile,
                                    "",
                                    getSmsCode(),
                                    bundleHelper.getGuardianExist()
                            );
                        } else {
                            // This is not an NdUcSdkException, so onError skips the code lookup,
                            // clears the input and shows the generic bind-failure message.
                            observable = Observable.error(new IllegalArgumentException("类型错误"));
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(ResourceUtil.getFormatString(R.string.nduc_guardian_ivcvm_bind_success, mMobile));
                        // RESULT_OK with no data tells the caller that binding finished; the toast
                        // formats the mobile number into the success string.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_guardian_ivcvm_bind_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Too many wrong codes opens the over-limit dialog and returns early,
                            // leaving the input and skipping the toast.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // Clears the typed code after every failure other than the over-limit
                        // case, so the user must re-enter it.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
