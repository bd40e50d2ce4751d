/*
 * Shows where a guardian verification will be sent and lets the user either confirm the
 * guardianship or switch to binding a new guardian. The tip uses the bundled mobile if present,
 * otherwise the email, and highlights that value in blue at 1.5 times the text size. onComplete
 * calls the verification request and keeps the Subscription so onCleared can stop it.
 */
package com.nd.sdp.uc.nduc.view.guardian;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class GuardianVerifyViewModel extends BaseViewModel {
    private static final int LAYOUT_ID = R.layout.nduc_fragment_guardian_verify;

    private CommonViewParams mVpTip = new CommonViewParams();
    /**
     * Kept so onCleared can unsubscribe, which stops the callbacks from reaching this view model
     * once it is cleared.
     */
    private Subscription mSubscription;

    public GuardianVerifyViewModel() {
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Progress and max progress are bundled but this view model does not read them back.
     */
    public static Bundle createStartBundle(String mobile, String email
            , int progress, int maxProgress) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withMobile(mobile)
                .withEmail(email)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTip();

        setTitle(R.string.nduc_empty);
    }

    private void initTip() {
        final BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        String infoText, formatString;
        String mobile = bundleHelper.getMobile();
        String email = bundleHelper.getEmail();
        // The mobile takes priority over the email; if both are empty the method returns and the
        // tip is left unset.
        if (!TextUtils.isEmpty(mobile)) {
            infoText = mobile;
            formatString = ResourceUtil.getFormatString(R.string.nduc_guardian_verify_tip_mobile
                    , CommonUtils.getAppName(), infoText);
        } else if (!TextUtils.isEmpty(email)) {
            infoText = email;
            formatString = ResourceUtil.getFormatString(R.string.nduc_guardian_verify_tip_email
                    , CommonUtils.getAppName(), infoText);
        } else {
            return;
        }

        SpannableString spannableString = new SpannableString(formatString);
        // The highlight covers the first place the value appears in the formatted text; for an
        // 11-character value found at index 20, both spans cover 20 to 31.
        int tipStart = formatString.indexOf(infoText);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil
                        .getColor(R.color.skin_nd_uc_text_blue))
                , tipStart, tipStart + infoText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans use exclusive bounds, so text typed at either edge would not pick up the
        // colour or size.
        spannableString.setSpan(new RelativeSizeSpan(1.5f)
                , tipStart, tipStart + infoText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mVpTip.getTextCharSequence().set(spannableString);
    }

    public void onBindGuardian() {
        // Hands off to the adult-state step under the "org" account type, starting at 1 of 4 with
        // the guardian-exist flag set.
        switchFragment(GuardianCheckAdultStateViewModel.getFragment()
                , GuardianCheckAdultStateViewModel.class
                , GuardianCheckAdultStateViewModel.createStartBundle("org"
                        , 1, 4, true));
    }

    public void onComplete() {
        showLoadingDialog();
        mSubscription = RemoteDataHelper.verifyGuardianShipObservable()
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        dismissLoadingDialog();
                        setResult(Activity.RESULT_OK, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        // Falls back to the bind-fail text unless the SDK error code maps to a
                        // more specific message.
                        int errorMsg = R.string.nduc_guardian_ivcvm_bind_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Null until onComplete has run, so the check keeps clearing from failing when no request
        // was made.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onCleared();
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }
}
