/*
 * Drives the second of three steps of the one-tap SMS login or register flow. It reads the mobile
 * number and region code from its start bundle, shows the number as a tip, starts the resend
 * countdown and, on completion, logs in with the typed SMS code. createStartBundle builds the
 * bundle that onCreate reads back through BundleHelper, so the two must stay in agreement. A
 * successful login hands off to LoginCheckModel, whose outcome becomes this page's activity
 * result. A failed login shows a toast or the over-limit dialog and leaves the user here.
 */
package com.nd.sdp.uc.nduc.view.register.fast;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeFastViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一键登录/注册——输入验证码的ViewModel
 *
 */
public class SmsLoginFastIVCVM extends InputVerificationCodeViewModel {

    /**
     * Layout id put into the start bundle alongside the mobile data.
     */
    private static final int LAYOUT_ID = R.layout.nduc_fragment_input_verification_code;

    /**
     * Filled in onCreate from the start bundle and read by onResend and onComplete, so they stay
     * null until onCreate has run.
     */
    private String mMobile;
    private String mMobileRegionCode;

    /**
     * Pages of this flow host their view model in ContainerFragment; SmsLoginFastSVCVM passes
     * this, the class and createStartBundle's bundle when it switches here.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Packs the layout id, mobile and region code that onCreate unpacks; SmsLoginFastSVCVM calls
     * this with the number currently in its input.
     */
    public static Bundle createStartBundle(String mobile, String mobileRegionCode) {
        return BundleHelper.create()
                           .withLayoutId(LAYOUT_ID)
                           .withMobile(mobile)
                           .withMobileRegionCode(mobileRegionCode)
                           .build();
    }

    @SuppressWarnings("unused")
    public SmsLoginFastIVCVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Step 2 of 3; the send-code page before it shows step 1.
        initProgressBar(2, 3);

        // Reads back the values createStartBundle stored.
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mMobile = bundleHelper.getMobile();
        mMobileRegionCode = bundleHelper.getMobileRegionCode();

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));

        // The countdown starts on entry because the previous step moves here only after a send
        // succeeded or was rejected as too frequent.
        startCountDown();
    }

    @Override
    public void onResend() {
        // Resends with op type 3, the same value the send step uses, so both steps make the same
        // fast-login SMS request.
        resendMobileVerificationCode(3, mMobile,
                getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    protected Observable<Integer> getResendVerificationCodeObservable(int opType,
                                                                      String mobile,
                                                                      String identifyCode,
                                                                      String mobileRegionCode) {
        // Routes base-class resends through the fast-login send call, with the op type, number,
        // identify code and region code that onResend supplied.
        return RemoteDataHelper.sendSmsCodeFastObservable(opType, mobile, identifyCode, mobileRegionCode);
    }

    @Override
    protected void goToVerifyIdentifyCode() {
        // Opens the identify-code page with request code 1, the same request the send step uses.
        startContainActivityForResult(1,
                IdentifyCodeFastViewModel.getFragment(),
                IdentifyCodeFastViewModel.class,
                IdentifyCodeFastViewModel.createStartBundle(),
                getThis());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // The login runs on an IO thread and its callbacks arrive on the main thread, so the UI
        // calls below are allowed there.
        RemoteDataHelper.smsLoginFast(mMobile, getSmsCode())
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
                        // Login succeeded, so the dialog is dropped before the post-login check
                        // runs with the account and login name type 7.
                        dismissLoadingDialog();

                        Bundle bundle = BundleHelper.create()
                                                    .withAccount(mMobile)
                                                    .withMobileRegionCode(mMobileRegionCode)
                                                    .withLoginNameType(7)
                                                    .build();

                        // The check's outcome becomes the activity result: RESULT_OK with a
                        // success toast, or RESULT_CANCELED with no message.
                        new LoginCheckModel(getMldController()).startCheckProcess(bundle,
                                new LoginCheckModel.OnLoginCheckListener() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        dismissLoadingDialog();
                                        setResult(Activity.RESULT_CANCELED, null);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        dismissLoadingDialog();
                                        toast(R.string.nduc_login_success);
                                        setResult(Activity.RESULT_OK, null);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Too many wrong codes: show the over-limit dialog instead of a toast,
                            // and leave the input as typed.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            // Maps the server code to a message, falling back to the generic
                            // validation-failure text.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        // Any other failure clears the typed code so the user can enter it again.
                        clearInput();
                        toast(errorMsg);
                    }

                    // The login response itself is unused; only completion or error drives the
                    // flow.
                    @Override
                    public void onNext(Object response) { }
                });
    }
}
