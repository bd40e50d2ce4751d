/*
 * Drives a real-name authentication page where the user types an SMS verification code sent to a
 * mobile number. createStartBundle packs the layout id and the mobile, and onCreate reads the
 * mobile back to build the tip text and start the countdown. onResend asks RemoteDataHelper for a
 * new SMS code, and onComplete submits the entered code through authRealNameByMobile. Both
 * requests run on the io scheduler, deliver results on the Android main thread and stay wrapped in
 * the loading dialog. A successful authentication ends with setResult(RESULT_OK), and a failure
 * only shows a message.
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 实名认证 - 输入验证码 - View Model
 */
public class RealNameAuthIVCVM extends InputVerificationCodeViewModel {

    private static final int LAYOUT_ID = R.layout.nduc_fragment_input_verification_code;

    /**
     * Callers pass this host fragment class, RealNameAuthIVCVM.class and the bundle from
     * createStartBundle together when switching to this page.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    public static Bundle createStartBundle(String mobile) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withMobile(mobile)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.nduc_real_name_auth_title);

        // The mobile comes from the bundle that createStartBundle built, so the tip shows whatever
        // number the caller passed in.
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        String mobile = bundleHelper.getMobile();

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);

        setTipText("");
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mobile));

        // The countdown begins as soon as the page is created, and onResend restarts it only after
        // a send succeeds.
        startCountDown();
    }

    @Override
    public void onResend() {
        showLoadingDialog();

        // Every outcome dismisses the loading dialog first, so it is not left on screen after
        // either success or failure.
        RemoteDataHelper
                .sendSmsCodeToMobileWithOrgObservable(getIdentifyCode(), 10)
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
                            // When the server asks for an identify code, no toast is shown: the
                            // event is logged against mActionId and NdUcIdentifyCodeActivity is
                            // opened for a result instead.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                // Other SDK error codes are mapped to a message that falls back to
                                // nduc_get_code_fail; errors that are not NdUcSdkException keep
                                // that fallback.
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

        // Success is signalled by onCompleted rather than onNext, because the item the request
        // emits is never used.
        RemoteDataHelper
                .authRealNameByMobile("", "", getSmsCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        toast(R.string.nduc_real_name_auth_valid_person_mobile_success);

                        // Only the success path sets RESULT_OK; on failure no result is set and
                        // the page stays open for another try.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int errorMsg = R.string.nduc_real_name_auth_valid_person_mobile_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // The rejected code is cleared so the user can type a fresh one while the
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
