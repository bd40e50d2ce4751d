/*
 * Drives a password-modify screen for an organisation account whose current password has to be
 * replaced. The organisation name and org user code given to the constructor are shown highlighted
 * in the tip straight away, with no lookup. onComplete sends the stored old password and the newly
 * entered one through the organisation update call on an IO thread. The result is handled on the
 * main thread by closing the loading dialog, showing a toast, and returning RESULT_OK on success.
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

public class ModifyWeakPasswordWithOrgSPVM extends SetPasswordViewModel {
    private final String mOrgName;
    private final String mOrgUserCode;
    private final String mOldPassword;

    public ModifyWeakPasswordWithOrgSPVM(String orgUserCode, String orgName, String oldPassword) {
        this.mOrgName = orgName;
        this.mOrgUserCode = orgUserCode;
        this.mOldPassword = oldPassword;

        setTipVisibility(View.VISIBLE);
        // getTip reads both organisation fields, so they must be assigned before this call.
        setTipText(getTip());

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private CharSequence getTip() {
        // Arguments go in name-then-code order to fill the tip resource, and each value is
        // highlighted in blue.
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_account,
                    R.color.skin_nd_uc_text_blue,
                    mOrgName,
                    mOrgUserCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The old password comes from the constructor and the new one from the base model's input.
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
                        // Reports RESULT_OK with no data only after the update call completes.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int toastResId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Maps the SDK error code to a specific message, falling back to the
                            // generic failure string.
                            toastResId = UcErrorCodeUtil.getMessageId(errorCode, toastResId);
                        }

                        toast(toastResId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
