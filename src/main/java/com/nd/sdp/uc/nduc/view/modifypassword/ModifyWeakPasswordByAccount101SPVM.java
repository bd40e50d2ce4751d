/*
 * Drives a password-modify screen for an account-101 user whose current password has to be
 * replaced, and highlights the account in the tip using the same text resource as the
 * initial-reset account-101 screen. Unlike the initial-password reset screens, it keeps the old
 * password from the caller. It submits the old and new passwords together through the organisation
 * update call on an IO thread, then handles the result on the main thread with a toast, and with
 * RESULT_OK on success.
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyWeakPasswordByAccount101SPVM extends SetPasswordViewModel {
    private final String mAccount;
    /**
     * Held only so it can be passed to the update request along with the new password typed on
     * this screen.
     */
    private final String mOldPassword;

    public ModifyWeakPasswordByAccount101SPVM(String account, String oldPassword) {
        mAccount = account;
        mOldPassword = oldPassword;

        setTipVisibility(View.VISIBLE);
        // getTip reads mAccount, so the fields must be assigned before this call.
        setTipText(getTip());

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper
                .updatePasswordWithOrgObservable(mOldPassword, getPasswrod())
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
                        dismissLoadingDialog();
                        toast(R.string.nduc_modify_password_success);
                        // Success returns RESULT_OK with no data, after the dialog is closed and
                        // the success toast is shown.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int toastResId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // A known SDK error code replaces the generic failure message; any
                            // other throwable keeps the generic one.
                            toastResId = UcErrorCodeUtil.getMessageId(errorCode, toastResId);
                        }

                        toast(toastResId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private CharSequence getTip() {
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_acocunt_101,
                    R.color.skin_nd_uc_text_blue,
                    mAccount);
    }
}
