/*
 * First step of the mobile branch of guardian binding, where the user types a number and asks for
 * an SMS code. onCreate sets up the progress bar and an input field whose validity toggles the
 * complete button; the link to the email branch appears only when email is turned on in config.
 * onSwitch swaps to BindGuardianByEmailSVCVM with unchanged bundle values. onComplete sends the
 * code on the IO scheduler. A successful send, or a too-frequent refusal, leads geNextPage to
 * BindGuardianByMobileIVCVM with progress plus one; an image-code demand opens
 * NdUcIdentifyCodeActivity.
 */
package com.nd.sdp.uc.nduc.view.guardian.mobile;

import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.guardian.email.BindGuardianByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定监护人(输入手机号, 发送短信验证码)
 */
public class BindGuardianByMobileSVCVM extends SendVerificationCodeViewModel {
    public BindGuardianByMobileSVCVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Host fragment for this view model; the email send screen's onSwitch passes it with this
     * class and createStartBundle.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return SendVerificationCodeFragment.class;
    }

    /**
     * No number or region code goes in here; both are read from the input at send time and passed
     * to the next step.
     */
    public static Bundle createStartBundle(String accountType,
                                           int ageGroup,
                                           int progress,
                                           int maxProgress,
                                           boolean isGuardianExist) {

        return BundleHelper.create()
                .withAccountType(accountType)
                .withAgeGroup(ageGroup)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withGuardianExist(isGuardianExist)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        initProgressBar(bundleHelper.getProgress(), bundleHelper.getMaxProgress());

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_guardian_bind);

        //手机号/邮箱输入框初始化
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onEnableChanged(boolean enable) {
                // The complete button tracks the input's own validity, so no send starts until the
                // input reports itself enabled.
                setCompleteEnabled(enable);
            }
        });
        getMobileOrEmailInputModel().setHint(R.string.nduc_guardian_mobile_hint);

        // With email turned off the link stays hidden, so onSwitch has nothing visible to trigger
        // it.
        if (ConfigPropertyHelper.openEmailFunction()) {
            //邮箱功能开启
            setSwitchVisibility(View.VISIBLE);
            setSwitchText(getSwitchEmailCharSequence());
        }

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onSwitch() {
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        // Progress is copied unchanged because switching method does not advance the step; the
        // trailing 2 is passed to switchFragment as is.
        switchFragment(BindGuardianByEmailSVCVM.getFragment(),
                BindGuardianByEmailSVCVM.class,
                BindGuardianByEmailSVCVM.createStartBundle(
                        bundleHelper.getAccountType(),
                        bundleHelper.getAgeGroup(),
                        bundleHelper.getProgress(),
                        bundleHelper.getMaxProgress(),
                        bundleHelper.getGuardianExist()
                ), 2);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Number and region code are captured once as finals so geNextPage forwards exactly what
        // was sent, even if the input changes while the request runs.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        // The leading 8 matches the value BindGuardianByMobileIVCVM passes when resending; the
        // current image code is sent too.
        RemoteDataHelper.sendSmsCodeObservable(8, mobile, getIdentifyCode(), mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int msgId = R.string.nduc_get_code_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When the server asks for an image code, the identify-code activity
                            // opens with request code 1 and this screen stays put.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                //需要输入图形验证码
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // A too-frequent refusal still advances to the input step instead
                                // of showing an error, so the user can type a code sent earlier.
                                geNextPage();
                                return;
                            }

                            // Message lookup here uses UcErrorCodeUtil with the generic get-code
                            // failure as default.
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId);
                        }

                        toast(msgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // Opens the SMS input step with the sent number and region code and progress
                    // plus one, e.g. 1 of 3 becomes 2 of 3; other values are copied from this
                    // bundle.
                    private void geNextPage() {
                        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
                        switchFragment(BindGuardianByMobileIVCVM.getFragment(),
                                BindGuardianByMobileIVCVM.class,
                                BindGuardianByMobileIVCVM.createStartBundle(
                                        bundleHelper.getAccountType(),
                                        bundleHelper.getAgeGroup(),
                                        mobile,
                                        mobileRegionCode,
                                        bundleHelper.getProgress() + 1,
                                        bundleHelper.getMaxProgress(),
                                        bundleHelper.getGuardianExist()
                                ));

                    }
                });
    }

    private CharSequence getSwitchEmailCharSequence() {
        // Despite sharing the method name with the email screen, this returns the bind-by-email
        // string in the blue skin colour.
        return SpanUtil.spanTextWithColor(R.string.nduc_guardian_bind_email, R.color.skin_nd_uc_text_blue);
    }
}
