/*
 * Drives a password-modify screen for a personal account whose current password has to be
 * replaced. The tip shows a masked form of the account, produced by markAccount, so the full value
 * is not displayed. onComplete sends the stored old password and the new one through the personal
 * update call on an IO thread. The outcome is handled on the main thread with a toast, and with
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

public class ModifyWeakPasswordWithPersonSPVM extends SetPasswordViewModel {
    private final String mAccount;
    private final String mOldPassword;

    public ModifyWeakPasswordWithPersonSPVM(String account, String oldPassword) {
        mAccount = account;
        mOldPassword = oldPassword;

        setTipVisibility(View.VISIBLE);
        // The tip is built from the masked account, so markAccount runs here during construction.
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
        // Uses the personal update call, unlike the organisation screens, with the old password
        // first and the new password second.
        RemoteDataHelper
                .updatePasswordWithPersonObservable(mOldPassword, getPasswrod())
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
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int toastResId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Falls back to the generic failure message when the SDK error code
                            // has no specific one.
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
        // Highlights only the masked account string, passed as the one text to match inside the
        // tip resource.
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_modify_password_tip_person_acocunt,
                    markAccount(mAccount),
                    R.color.skin_nd_uc_text_blue);
    }

    // Masks an account: e-mails keep the first 3 chars of the local part, others keep the first 3 and last 4 chars
    private String markAccount(String account) {
        if (account.contains("@")){
            String[] s = account.split("@");
            int len = s[0].length();
            if (len <= 3){
                account = s[0] + "***" + "@" + s[1];
            }else {
                char[] chars = new char[len];
                for (int i = 0; i < len; ++i){
                    if (i < 3){
                        chars[i] = s[0].charAt(i);
                    }else {
                        chars[i] = '*';
                    }
                }
                account = new String(chars) + "@" + s[1];
            }
        }else {
            int len = account.length();
            char[] chars = new char[len];
            for (int i = 0; i < len; ++i){
                // Keeps indexes 0 to 2 and the last four. For example, "abcdefghijk" (length 11)
                // keeps indexes 0 to 2 and 7 to 10, giving "abc****hijk". Accounts of seven
                // characters or fewer have every index in a kept range, so they come back
                // unmasked.
                if (i < 3 || i >= len - 4){
                    chars[i] = account.charAt(i);
                }else {
                    chars[i] = '*';
                }
            }

            account = new String(chars);
        }

        return account;
    }
}
