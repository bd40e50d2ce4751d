/*
 * Sets the password that completes binding when the mobile number has no account yet. It takes the
 * mobile, region code and SMS code from the previous step. The complete button first shows the
 * agreement dialog, and only agree() goes on to bindPersonAccount. That method sends the bind
 * request with the typed password on the IO scheduler and handles the outcome on the main thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPersonAccountWithOrgSPVM extends SetPasswordViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * The SMS code comes from the previous step and is passed straight to the bind call; this page
     * has no code input.
     */
    private final String mSmsCode;
    public BindPersonAccountWithOrgSPVM(int actionId, String mobile, String mobileRegionCode, String smsCode, int progress, int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mSmsCode = smsCode;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setTipVisibility(View.VISIBLE);
        setTipText(getResources().getString(R.string.nduc_mobile_unregister_tip));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_bind_complete);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        // disagree() and onError() are empty, so the page stays as it is and no request is sent.
        showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void agree() {
                bindPersonAccount();
            }

            @Override
            public void disagree() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void bindPersonAccount() {
        showLoadingDialog();
        // The same update call the code step uses for an existing account, but here it carries the
        // typed password instead of an empty string.
        RemoteDataHelper.updateMobileWithOrgObservable(mMobile, mSmsCode, mMobileRegionCode, getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // Success is reported on completion, and onNext is empty, so the emitted
                    // Boolean is never inspected.
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Failures show a toast only. The message defaults to nduc_bind_fail and
                        // is mapped through UcErrorCodeUtil; there is no identify-code branch and
                        // the input is not cleared.
                        int errorMsgId = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Boolean bindResult) {
                    }
                });
    }
}
