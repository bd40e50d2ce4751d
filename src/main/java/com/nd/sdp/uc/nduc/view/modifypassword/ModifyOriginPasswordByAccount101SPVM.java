/*
 * Drives a password-modify screen that takes one new password and submits it as a reset of the
 * initial password for the account passed in. The constructor fills in the tip and complete-button
 * state inherited from SetPasswordViewModel. onComplete runs the reset on an IO thread and
 * delivers the outcome to the main thread, where the loading dialog is closed and a toast is
 * shown.
 */
package com.nd.sdp.uc.nduc.view.modifypassword;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyOriginPasswordByAccount101SPVM extends SetPasswordViewModel {
    /**
     * Used only to highlight the account inside the tip text; it is not sent with the reset
     * request.
     */
    private final String mAccount;

    public ModifyOriginPasswordByAccount101SPVM(String account) {
        this.mAccount = account;

        setTipVisibility(View.VISIBLE);
        setTipText(getTip());

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        // Shown before subscribing and dismissed in both onCompleted and onError, so each terminal
        // path closes it.
        showLoadingDialog();
        // Only the new password from the base model is sent; this reset takes no old password.
        RemoteDataHelper
                .resetInitialPasswordObservable(getPasswrod())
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
                        toast(R.string.nduc_modify_password_success);
                        // Success reports RESULT_OK with no data back to the caller.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int toastResId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // The SDK error code picks a specific message, and the generic failure
                            // string is the fallback when the code has no mapping.
                            toastResId = UcErrorCodeUtil.getMessageId(errorCode, toastResId);
                        }

                        toast(toastResId);
                    }

                    @Override
                    public void onNext(Object aVoid) {

                    }
                });
    }

    private CharSequence getTip() {
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_acocunt_101,
                R.color.skin_nd_uc_text_blue,
                this.mAccount);
    }
}
