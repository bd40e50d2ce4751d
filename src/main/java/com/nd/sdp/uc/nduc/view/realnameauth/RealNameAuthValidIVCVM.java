/*
 * Drives the code-input step reached from RealNameAuthSVCVM, which supplies the mobile, region
 * code, progress and max through createStartBundle. onCreate stores the mobile and region code in
 * fields because both onResend and onComplete send them to the server, while the progress values
 * only set up the progress bar. onResend requests a new SMS code for the same number. onComplete
 * authenticates with the entered code and then logs out of the "person" account, reporting
 * RESULT_OK only when both steps succeed. All requests run on the io scheduler and deliver their
 * results on the main thread, wrapped in the loading dialog.
 */
package com.nd.sdp.uc.nduc.view.realnameauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 实名认证 - 验证输入验证码 - View Model
 */
public class RealNameAuthValidIVCVM extends InputVerificationCodeViewModel {

    private static final int LAYOUT_ID = R.layout.nduc_fragment_input_verification_code;

    /**
     * Both fields are filled in onCreate and read by the later asynchronous requests, so onResend
     * and onComplete depend on onCreate having run first.
     */
    private String mMobile;
    private String mMobileRegionCode;

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    public static Bundle createStartBundle(String mobile, String mobileRegionCode, int progress, int max) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withProgress(progress)
                .withMaxProgress(max)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.nduc_real_name_auth_title);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        // These locals only size the progress bar; this page keeps no fields for them and passes
        // no step count on.
        int mProgress = bundleHelper.getProgress();
        int mMaxProgress = bundleHelper.getMaxProgress();

        initProgressBar(mProgress, mMaxProgress);

        mMobile = bundleHelper.getMobile();
        mMobileRegionCode = bundleHelper.getMobileRegionCode();

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);

        setTipText("");
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));

        // The countdown starts when the page is created, and onResend restarts it only after a
        // successful send.
        startCountDown();
    }

    @Override
    public void onResend() {
        showLoadingDialog();

        RemoteDataHelper
                .sendSmsCodeObservable(10, mMobile, getIdentifyCode(), mMobileRegionCode)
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

                        int id = R.string.nduc_get_code_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // An identify-code error logs the event against mActionId and opens
                            // NdUcIdentifyCodeActivity instead of showing a toast; any other SDK
                            // code is mapped to a message that falls back to nduc_get_code_fail.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                id = UcErrorCodeUtil.getMessageId(errorCode, id);
                            }
                        }

                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Logout runs only after authentication emits an item, so if authentication fails the
        // error skips the flatMap and no logout happens.
        RemoteDataHelper
                .authRealNameByMobile(mMobile, mMobileRegionCode, getSmsCode())
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return RemoteDataHelper.logoutObservable("person"); // logout
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // This is reached only after the logout completes, so success is reported only
                    // once both requests have finished.
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        toast(R.string.nduc_real_name_auth_valid_person_mobile_success);

                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Errors from either the authentication or the logout end up here; SDK
                        // error codes are mapped to a message, and the person-mobile failure text
                        // is the fallback.
                        int errorMsg = R.string.nduc_real_name_auth_valid_person_mobile_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // The rejected code is cleared so the user can enter a new one while the
                        // failure message is shown.
                        clearInput();

                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
