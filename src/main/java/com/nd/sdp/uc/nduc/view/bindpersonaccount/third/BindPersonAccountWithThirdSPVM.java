/*
 * View model for the set-password page, reached when the number has no account yet. The
 * constructor keeps the number, region code, the SMS code already checked on the previous page and
 * the third-party info, then sets the progress bar, subtitle, tip and complete button. onComplete
 * first shows the agreement dialog. Only agree() goes on to bindPersonAccount, which registers by
 * mobile on an io thread and then binds the third-party info. Success toasts and sets RESULT_OK; a
 * failure shows a mapped toast.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 第三方绑定个人账号-设置密码页面，用于处理界面交互
 */
public class BindPersonAccountWithThirdSPVM extends SetPasswordViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Reused for registration, so the user does not enter the code again.
     */
    private final String mSmsCode;
    private final ThirdInfo mThirdInfo;

    public BindPersonAccountWithThirdSPVM(int actionId, String mobile, String mobileRegionCode,
                                          String smsCode, ThirdInfo thirdInfo,
                                          int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mSmsCode = smsCode;

        this.mThirdInfo = thirdInfo;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);

        setTipVisibility(View.VISIBLE);
        setTipText(getResources().getString(R.string.nduc_mobile_unregister_tip));

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_bind_complete);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onComplete() {
        // No network call is made until the user agrees; declining or a dialog error leaves the
        // page as it is.
        showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void agree() {
                bindPersonAccount();
            }

            @Override
            public void disagree() {
                // Declining leaves the page open.
            }

            @Override
            public void onError() {
                // The agreement could not be shown; the page stays open.
            }
        });
    }

    /**
     * 注册个人账号并绑定
     */
    private void bindPersonAccount() {
        showLoadingDialog();
        // The password comes from the inherited getPasswrod; the bind in flatMap runs only after
        // registration emits.
        RemoteDataHelper.registerByMobileObservable(mMobile, getPasswrod(), mSmsCode, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<?> call(Object o) {
                        // Any bind error reaches onError; its result values are not read.
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Success is reported when the whole chain completes, not per emission.
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);

                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();
                        // nduc_bind_fail is the default; only SDK errors are mapped, and this page
                        // has no captcha or over-limit handling.
                        int messageId = R.string.nduc_bind_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);
                        }
                        toast(messageId);
                    }

                    @Override
                    public void onNext(Object result) {

                    }
                });
    }
}
