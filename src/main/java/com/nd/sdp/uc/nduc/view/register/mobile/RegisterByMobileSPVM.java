/*
 * Final step of mobile registration. It collects a password, registers the account with the
 * number, region code and SMS code validated on the previous page, then runs the shared login
 * check. The check's outcome is reported as this page's activity result: RESULT_OK with a success
 * toast, or RESULT_CANCELED. Registration errors show a mapped toast and keep the user on the page
 * to retry. Results for request code 5 that come back from other pages are passed straight through
 * as this page's result.
 */
package com.nd.sdp.uc.nduc.view.register.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册——设置密码的ViewModel
 *
 */
public class RegisterByMobileSPVM extends SetPasswordViewModel {

    /**
     * Fixed at construction from the previous page; the code is sent again with the registration
     * request.
     */
    private final String mMobile;
    private final String mMobileRegionCode;
    private final String mVerificationCode;

    /**
     * The progress pair only sets the progress bar here and is not stored.
     */
    public RegisterByMobileSPVM(int actionId,String mobile,String mobileRegionCode,String verificationCode, int progress, int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mVerificationCode = verificationCode;
        initProgressBar(progress,maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_register_completed);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only request code 5 is forwarded; its result code becomes this page's result with no
        // data, and other request codes are ignored.
        if(requestCode == 5){
            setResult(resultCode, null);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Uses the password typed now and the code validated earlier; the call runs on an IO
        // thread and its callbacks on the main thread.
        RemoteDataHelper.registerByMobileObservable(mMobile, getPasswrod(), mVerificationCode, mMobileRegionCode)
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
                        // The loading dialog stays up through the login check and is dismissed in
                        // whichever listener callback runs. Login name type 2 is passed here,
                        // where the fast-login page passes 7.
                        Bundle bundle = BundleHelper.create()
                                                    .withAccount(mMobile)
                                                    .withMobileRegionCode(mMobileRegionCode)
                                                    .withLoginNameType(2)
                                                    .build();

                        // The check model comes from the base class rather than a new instance, as
                        // in the fast-login page.
                        getLoginCheckModel().startCheckProcess(bundle,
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
                        int errorMsgId = R.string.nduc_register_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Falls back to the generic registration-failure text; no error code
                            // gets special handling here, and the password input is not cleared.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object response) { }
                });
    }
}
