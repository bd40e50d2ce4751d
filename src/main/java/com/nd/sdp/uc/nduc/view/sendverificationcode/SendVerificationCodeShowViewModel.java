/*
 * Drives a screen, hosted by ContainerFragment with the layout in LAYOUT_ID, that shows a mobile
 * number and requests a verification code for it. createStartBundle packs the layout, mobile and
 * progress, and onCreate reads them back and rejects an empty mobile. onComplete calls
 * RemoteDataHelper.sendSmsCodeToMobileWithOrgObservable off the main thread and moves to
 * RealNameAuthIVCVM when the call completes. When the error says an identify code is needed, it
 * opens NdUcIdentifyCodeActivity; onResult then stores the returned code and runs onComplete
 * again.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.realnameauth.RealNameAuthIVCVM;
import com.nd.sdp.uc.nduc.view.realnameauth.RealNameAuthSVCVM;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 展示验证码ViewModel
 */
public class SendVerificationCodeShowViewModel extends BaseViewModel {

    private static final String TAG = SendVerificationCodeShowViewModel.class.getSimpleName();

    private String mMobile;
    /**
     * Null until onResult receives a code, so the first send passes null and only a retry carries
     * a code.
     */
    private String mIdentifyCode;

    private ObservableField<String> mMobileObservable = new ObservableField<>();

    private static final int LAYOUT_ID = R.layout.nduc_fragment_send_verification_code_show;

    private int mProgress;
    private int mMaxProgress;

    public SendVerificationCodeShowViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Example: createStartBundle(m, 2, 3) yields a Bundle with this screen's layout id, mobile m,
     * progress 2 and maximum 3, which onCreate unpacks.
     */
    public static Bundle createStartBundle(String mobile, int progress, int maxProgress) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withMobile(mobile)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_real_name_auth_title);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mProgress = bundleHelper.getProgress();
        mMaxProgress = bundleHelper.getMaxProgress();

        String mobile = bundleHelper.getMobile();
        // TextUtils.isEmpty covers both null and the empty string, so starting the screen without
        // a mobile fails in onCreate rather than later at send time.
        if (TextUtils.isEmpty(mobile)) {
            throw new IllegalArgumentException("手机不可以为空");
        }
        mMobile = mobile;
        mMobileObservable.set(ResourceUtil.getFormatString(R.string.nduc_send_verification_code_show_mobile, mobile));
    }

    public void onComplete() {
        showLoadingDialog();
        // Work is subscribed on the io scheduler and observed on the main thread. The request
        // stays off the UI thread, while dialogs, toasts and fragment switches run on it.
        RemoteDataHelper.sendSmsCodeToMobileWithOrgObservable(mIdentifyCode, 10)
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
                        // Success is signalled only by onCompleted, since onNext ignores emitted
                        // values. The loading dialog is dismissed on both outcomes.
                        dismissLoadingDialog();
                        switchFragment(RealNameAuthIVCVM.getFragment(), RealNameAuthIVCVM.class, RealNameAuthIVCVM.createStartBundle(mMobile));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // If the error code asks for an identify code, the event is recorded
                            // and NdUcIdentifyCodeActivity is started with request code 1. The
                            // toast is skipped, and onResult resumes the flow.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class,
                                        null,
                                        getThis());
                                return;
                            }
                            // Other SDK errors map to their own message, falling back to
                            // nduc_get_code_fail; errors that are not NdUcSdkException always show
                            // that fallback.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request code 1 must match the one used in onError, and a cancelled activity or missing
        // data leaves the flow stopped. A retry that again needs an identify code opens the
        // activity again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            mIdentifyCode = data.getString("identify_code");
            onComplete();
        }
    }

    public void onSwitch() {
        // Replaces this screen with RealNameAuthSVCVM's fragment; the mobile is not passed along.
        switchFragment(RealNameAuthSVCVM.getFragment(), RealNameAuthSVCVM.class, RealNameAuthSVCVM.createStartBundle(1, 3));
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public ObservableField<String> getMobile() {
        return mMobileObservable;
    }
}
