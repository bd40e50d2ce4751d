/*
 * First step of the email branch of guardian binding, where the user types an address and asks for
 * a code. onCreate sets up the progress bar, the input field whose validity toggles the complete
 * button, and a link that is always shown. onSwitch swaps to the mobile send screen with the same
 * bundle values. onComplete sends the code on the IO scheduler. After a successful send, or a
 * too-frequent refusal, geNextPage opens BindGuardianByEmailIVCVM with progress raised by one; a
 * demand for an image code opens NdUcIdentifyCodeActivity instead.
 */
package com.nd.sdp.uc.nduc.view.guardian.email;

import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.guardian.mobile.BindGuardianByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定监护人(输入邮箱地址, 发送邮箱验证码)
 */
public class BindGuardianByEmailSVCVM extends SendVerificationCodeViewModel {
    public BindGuardianByEmailSVCVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Host fragment for this view model; the mobile send screen's onSwitch passes it together with
     * this class and createStartBundle.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return SendVerificationCodeFragment.class;
    }

    /**
     * No email goes in here; the address is read from the input at send time and only written into
     * the next step's bundle.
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
        // Progress is shown unchanged; only geNextPage adds one, so switching between email and
        // mobile keeps the same step number.
        initProgressBar(bundleHelper.getProgress(), bundleHelper.getMaxProgress());

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_guardian_bind);

        //手机号/邮箱输入框初始化
        initMobileOrEmailInputModel(2, new OnEnableChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onEnableChanged(boolean enable) {
                // The complete button follows the input's own validity, so no send can start until
                // the input reports itself enabled.
                setCompleteEnabled(enable);
            }
        });
        getMobileOrEmailInputModel().setHint(R.string.nduc_guardian_email_hint);

        //绑定手机/邮箱切换
        setSwitchVisibility(View.VISIBLE);
        // Unlike the mobile screen, which shows its link only when email is turned on in config,
        // this link back to mobile is always visible.
        setSwitchText(getSwitchEmailCharSequence());

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onSwitch() {
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        // Progress and the other values are copied unchanged because changing method does not
        // advance the flow; the trailing 2 is passed to switchFragment as is.
        switchFragment(BindGuardianByMobileSVCVM.getFragment(),
                BindGuardianByMobileSVCVM.class,
                BindGuardianByMobileSVCVM.createStartBundle(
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

        // Captured once as a final local so geNextPage forwards the address that was actually
        // sent, even if the field changes while the request runs.
        final String email = getEmail();
        // The leading 6 is the same value BindGuardianByEmailIVCVM passes when resending; the
        // current image code goes with the request.
        RemoteDataHelper.sendEmailCodeObservable(6, email, getIdentifyCode())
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
                            // opens with request code 1 and no page change happens here.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                //需要输入图形验证码
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // A too-frequent refusal still moves on to the input step rather
                                // than showing an error, so the user can type a code sent earlier.
                                geNextPage();
                                return;
                            }

                            // This step maps codes with UcErrorCodeUtil, with the generic get-code
                            // failure as default, while the input step uses ErrorCodeUtil.
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId);
                        }

                        toast(msgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // Opens the email input step with the sent address and progress plus one, e.g.
                    // 1 of 3 becomes 2 of 3; unlike onSwitch, switchFragment gets no trailing
                    // argument.
                    private void geNextPage() {
                        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
                        switchFragment(BindGuardianByEmailIVCVM.getFragment(),
                                BindGuardianByEmailIVCVM.class,
                                BindGuardianByEmailIVCVM.createStartBundle(
                                        bundleHelper.getAccountType(),
                                        bundleHelper.getAgeGroup(),
                                        email,
                                        bundleHelper.getProgress() + 1,
                                        bundleHelper.getMaxProgress(),
                                        bundleHelper.getGuardianExist()
                                ));

                    }
                });
    }

    private CharSequence getSwitchEmailCharSequence() {
        // Link text is the bind-by-mobile string drawn in the blue skin colour.
        return SpanUtil.spanTextWithColor(R.string.nduc_guardian_bind_mobile, R.color.skin_nd_uc_text_blue);
    }
}
