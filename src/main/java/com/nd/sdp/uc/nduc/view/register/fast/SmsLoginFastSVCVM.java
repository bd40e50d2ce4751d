/*
 * Drives the first of three steps of the one-tap SMS login or register flow. It pre-fills the
 * mobile input from its start bundle, enables the get-code button while the input is valid and, on
 * tap, requests a fast-login SMS code. A successful send, or one rejected as too frequent,
 * switches this container to SmsLoginFastIVCVM with the number and region code currently in the
 * input. An error asking for an identify code opens the identify-code page instead. Any other
 * error shows a mapped toast and keeps the user here.
 */
package com.nd.sdp.uc.nduc.view.register.fast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeFastViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一键登录/注册——发送验证码的ViewModel
 *
 */
public class SmsLoginFastSVCVM extends SendVerificationCodeViewModel {
    /**
     * Layout id stored in the start bundle next to the pre-filled mobile data.
     */
    private static final int LAYOUT_ID = R.layout.nduc_fragment_send_verification_code;

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * The values only pre-fill the input; the user can edit them before requesting a code.
     */
    public static Bundle createStartBundle(String mobile, String mobileRegionCode) {
        return BundleHelper.create()
                           .withMobile(mobile)
                           .withMobileRegionCode(mobileRegionCode)
                           .withLayoutId(LAYOUT_ID)
                           .build();
    }

    @SuppressWarnings("unused")
    public SmsLoginFastSVCVM() {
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

        // Step 1 of 3; SmsLoginFastIVCVM continues at step 2.
        initProgressBar(1, 3);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_fast_login_or_register_title);
        // The listener keeps the get-code button's enabled state in step with the input model's
        // validity as the user edits.
        initMobileOrEmailInputModelWithMobile(mobile,mobileRegionCode, new OnEnableChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        // Initial state before any edit: the button is enabled only when a number was pre-filled.
        // For example, an empty bundle mobile leaves it disabled until the listener reports valid
        // input.
        setCompleteEnabled(!TextUtils.isEmpty(mobile));
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Reads the current input rather than the bundle, so edits made since onCreate are used.
        String mobile = getMobile();
        String mobileRegionCode = getMobileRegionCode();

        // Op type 3 matches the resend in SmsLoginFastIVCVM; the request runs on an IO thread and
        // its callbacks on the main thread.
        RemoteDataHelper.sendSmsCodeFastObservable(3, mobile, getIdentifyCode(), mobileRegionCode)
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
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // The server asks for an identify code first: open that page with
                            // request code 1 and stay here without a toast.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startContainActivityForResult(1,
                                        IdentifyCodeFastViewModel.getFragment(),
                                        IdentifyCodeFastViewModel.class,
                                        IdentifyCodeFastViewModel.createStartBundle(),
                                        getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage();
                                return;
                            }

                            // Unmapped codes keep the generic get-code failure text.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(Object response) { }

                    // Reads mobile and region code when called, so the next page gets what is in
                    // the input when the response arrives.
                    private void geNextPage() {
                        switchFragment(SmsLoginFastIVCVM.getFragment(),
                                SmsLoginFastIVCVM.class,
                                SmsLoginFastIVCVM.createStartBundle(getMobile(), getMobileRegionCode()));
                    }
                });
    }
}
